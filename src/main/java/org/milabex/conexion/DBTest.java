/*
 * Reads first and last names from the person table over the static connection that DataTransaction
 * exposes. DB2 copies every row into a list of string arrays, and main prints the first two
 * entries of each; DB1 returns the raw ResultSet. On an exception both print it and return null.
 */
package org.milabex.conexion;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DBTest {
	
	public static void main(String[] args) {
		
		try{
			DBTest dBTest = new DBTest();
			List<Object[]> list = dBTest.DB2();
		
		
			for(Object[] object:list){
				
				System.out.println("DB2 : FirstName : "+object[0]);
				System.out.println("DB2 : LastName : "+object[1]);
			}
		}catch(Exception e){
			
			System.out.println("MM : Error : "+e);
		}
		
	}
	
	/**
	 * Each close has its own try, so a failure closing the statement still lets the connection
	 * close; null checks cover failures before assignment.
	 */
	private static void closeQuietly(Statement statement, Connection conn){
		try{ if(statement != null) statement.close(); }catch(Exception e){}
		try{ if(conn != null && !conn.isClosed()) conn.close(); }catch(Exception e){}
	}
	
	public ResultSet DB1(){
		Connection conn = null;
		Statement statement = null;
		try{
			DataTransaction transaction = new DataTransaction(true);
            // The static field is read only after the constructor has run.
            conn = DataTransaction.connection;
            
			statement =  conn.createStatement();
			ResultSet rs =  statement.executeQuery("select firstname,lastname from person");
			conn.close();
			System.out.println(DataTransaction.connectionCount);
			return rs;
		}catch(Exception e){
			
			System.out.println("Erroror : "+e);
			closeQuietly(statement, conn);
		}
		return null;
		
	}

	
	public List<Object[]> DB2(){
		Connection conn = null;
		Statement statement = null;
		try{
			DataTransaction transaction = new DataTransaction(true);
            conn = DataTransaction.connection;
            
			statement =  conn.createStatement();
			ResultSet rs =  statement.executeQuery("select firstname,lastname from person");
			
			ResultSetMetaData rsmd = rs.getMetaData();
	        // One array slot per selected column, two here.
	        int                dataCnt = rsmd.getColumnCount(); 
	        Object[]           data    = null;
	        List<Object[]>     list    = new ArrayList<Object[]>();
	        
	        while(rs.next()){
	            data = new Object[dataCnt];
	            // JDBC columns are 1-based, so i = 0 reads column 1, firstname.
	            for(int i=0;i<dataCnt;i++) data[i] = rs.getString(i+1);
	            list.add(data);
	        }
	        
	        conn.close();
	        
	        System.out.println(DataTransaction.connectionCount);
			return list;
			
		}catch(Exception e){
			
			System.out.println("Erroror : "+e);
		}finally{
			// Also runs after success, when the isClosed check skips the already closed
			// connection.
			closeQuietly(statement, conn);
		}
		return null;
		
	}
}
