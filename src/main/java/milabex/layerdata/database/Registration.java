/*
 * Remote RMI interface for an account: password check, user and email lookup, deposit adjustment
 * and balance.
 */
package milabex.layerdata.database;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Registration extends Remote{
    public boolean verifyPassword(String password)throws RemoteException;
    public String getEmailAddress()throws RemoteException;
    public String getUser()throws RemoteException;
    public int adjustAccount(double deposito)throws RemoteException;
    public double getBalance()throws RemoteException;

}
