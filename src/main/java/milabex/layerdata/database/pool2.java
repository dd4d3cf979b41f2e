package milabex.layerdata.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class pool2 {
    //Campos estaticos. El valor de los mismos sera compartido por
    //todas las instancias de esta clase.
    //El tiempo maximo que un objeto permanecera en el pool. (En milisegundos).
    //Como hay un solo objeto en el pool, sera el tiempo durante
    //el cual solo sera entregado a la misma hebra.
    private static final long TIMEOUT = 4000;
    //Frecuencia de reciclado de conexiones. (En numero de llamadas a obtenercon).
    //Cada cierto numero de llamadas conviene cerrar y reconectar
    //el objeto, debido a que la conexion puede deteriorarse y, por
    //tanto, fallar. El gestor espera a que la conexion se haya quedado
    //libre y entonces la cierra y la rehace.
    private static final int RECICLAR = 99;
    //El SQL al que tenemos que consultar para probar el objeto.
    private static final String TEST = "select 1";
    //OBJETO LOGICO EN LA CLASE estatica para que le vean todas las instancias.
    private static Connection con = null;
    private static boolean libre = true;
    //clave: generacion del objeto logico; tt: el tiempo en el que se liberara
    //el objeto, si la hebra no lo ha liberado via liberarcon.
    private static long clave = 0;
    private static long tt = 0;
    //Asi se dice que diferentes hebras quieren el mismo objeto
    private static Object lock = new Object();

    //Si no hay datos fiables sobre la BD, no se conecta
    private static String driver = null;
    private static String basededatos = null;
    private static String usuario = null;
    private static String password = null;
    //y un par de contadores para reciclar.
    private static int contador = 0;
    private static boolean reciclarya = false;

    // Constructores

    public pool2(String driverClass, String url, String user, String pass) {
        if( driverClass == null || url == null ||
            user == null || pass == null )  return;
        try { Class.forName(driverClass);} catch(ClassNotFoundException cnfe){}
        synchronized(lock) {
            //DECLARAR EL OBJETO LOGICO. Todavia no se "conecta"
            driver = driverClass;
            basededatos = url;
            usuario = user;
            password = pass;
        }
    }

    // Metodos privados
    //OBTENER LA CONEXION REAL. Se hace de forma secuencial.
    private Connection conectar() {
        String mid = null;
        String mib = null;
        String miu = null;
        String mip = null;
        Connection c = null;
        synchronized(lock) {
            mid = driver;
            mib = basededatos;
            miu = usuario;
            mip = password;
        }
        if( mid == null || mib == null ||
            miu == null || mip == null ) return null;
        //Establecer la conexion en forma secuencial.
        try { c = DriverManager.getConnection(mib,miu,mip); }
        catch(SQLException sqle) { System.out.println(sqle); }
        return c;
    }

    // CERRAR LA CONEXION ignorando errores

    private void cerrar(Connection c) {
        if(c==null) return;
        try { c.close(); } catch(SQLException sqle) { }
    }
    //Metodos publicos
    //ASIGNAR UN OBJETO A UNA HEBRA. Si hay que esperar, esperaremos.
    public Connection obtenercon() {

        long t = 0;
        long miclave = 0;
        Connection micon = null;
        Connection tmp = null;
        boolean flagerror = false;
        boolean esperando = true;
        while(esperando) {
            t = System.currentTimeMillis();
            synchronized(lock) {
                if(libre) { //Si estamos libres...
                    if(!reciclarya && ++contador % RECICLAR != 0) {
                        micon = con;
                        libre = false;
                        miclave = clave;
                        esperando = false;
                        tt = t + TIMEOUT;
                    } else {
                        reciclarya = false;
                        tmp = con;
                        con = null;
                    }
                } else //Si estamos ocupados...
                if(t>tt) { //y el ocupante se retrasa...
                    tmp=con;
                    con=null;
                    libre=true;
                    clave++;
                }
            }
            if(tmp!=null) { cerrar(tmp); tmp=null; }
            if(esperando) {
                //No estamos libres, descansar antes de volver a intentarlo
                try { Thread.sleep(100); } catch(InterruptedException ie){}
            }
        }
        if(micon!=null) {
            //Se ha obtenido un objeto. Probar que funciona
            flagerror = false;
            Statement st = null;
            try { st = micon.createStatement(); st.executeQuery(TEST).close(); }
            catch(SQLException sqle) { flagerror = true; }
            finally { if(st!=null) try { st.close(); } catch(SQLException sqle) { } }
            if(flagerror) { //"uh, tenemos que reciclar"
                synchronized(lock) { if(miclave==clave) con=null; }
                cerrar(micon);
                micon = null;
            }
        }
        if(micon==null) {
            //No se ha obtenido objeto. Lo fabricamos nosotros
            micon = conectar();
            if(micon==null) { //No se pudo crear la conexion.
                synchronized(lock) {
                    if(miclave==clave) libre=true;
                }
            } else {
                //Se ha obtenido un nuevo objeto. Asociarlo al objeto logico
                synchronized(lock) {
                    if(miclave==clave) {
                        con=micon;
                    } else {
                        tmp=micon;
                        micon=null;
                    }
                }
                if(tmp!=null) { cerrar(tmp); tmp=null; }
            }
        }
        return micon;
    }

    //LIBERAR UN OBJETO ASIGNADO
    public void liberarcon(Connection micon) {
        if(micon==null) return;
        synchronized(lock) {
            if(micon==con) //Liberar objetos ajenos no tiene efecto.
            libre=true;
        }
    }
    //DESTRUIR EL OBJETO LOGICO
    public void destruir() {
        Connection tmp = null;
        synchronized(lock) {
            tmp=con;
            con=null;
            libre=true;
            clave++;
            driver = null;
            basededatos = null;
            usuario = null;
            password = null;
        }
        if(tmp!=null) { cerrar(tmp); tmp=null; }
    }
}
