/*
 * Data-access class for credit applications. Each public method runs stored procedures or views
 * through one DataSet connection opened in the constructor, and each method calls CerrarConexion
 * in its finally block. The write methods check the status code that each procedure returns and
 * roll back when a step fails; they commit only at the end, then mark the passed entity with
 * setOpRet(1). genSolicitudCredito chains the client, address, IdCoo, garante and application
 * saves in one transaction, passing ids returned by earlier procedures into later ones. The
 * listing methods pass the entity's getCondicion() as their only argument and return null on
 * SQLException.
 */
package milabex.layerdata.ventas;

import milabex.layerdata.database.Conexion;
import milabex.layerdata.database.DataSet;
import milabex.layeridentidad.configuracion.IdCliente;
import milabex.layeridentidad.configuracion.IdContacto;
import milabex.layeridentidad.ventas.IdSolicitdCreditos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.milabex.TableModel.Gutil;
import org.milabex.TableModel.ListTableModel;

public class clsSocitudCredito {

	/**
	 * Holds the reply of the last procedure call, or the message of a caught SQLException;
	 * AprobarSolicitud and GrabarSolicitud return it.
	 */
	public String Msg = null;
	/**
	 * Shared by every method. The constructor is the only place that calls Conectarse, while each
	 * method calls CerrarConexion when it finishes.
	 */
	DataSet con;
	/**
	 * Used only by genSolicitudCredito, to turn a procedure's reply into a String array.
	 */
	Gutil Format=new Gutil();

	public clsSocitudCredito() {
		con=new DataSet();
		con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
		con.Conectarse();
	}

	/**
	 * Runs ventas.ISP_APROBAR_SOLICITUD with the application id, store id, state, remarks and user
	 * id. A reply of "0" (case ignored) commits and sets OpRet to 1, and any other reply rolls
	 * back. Returns the reply, or the exception message if the call threw.
	 */
	public String AprobarSolicitud(IdSolicitdCreditos Id) {

		try {
			boolean res = false;
			String idSol = "";
			String idtienda = "";
			Msg = con.EjecutaProcedurePostgre("ventas.ISP_APROBAR_SOLICITUD",new Object[] { Id.getIdsolicitud_credito(), Id.getIdTienda(),
					    Id.getEstado(),Id.getObservaciones(),Id.getIdusuario() });
			if (Msg.equalsIgnoreCase("0")) {
				res = true;
			} else {
				res = false;
				con.rollback();
				con.CerrarConexion();
			}

			if (res) {
				con.commit();
				Id.setOpRet(1);

			}
		} catch (SQLException ex) {
			con.rollback();
			Msg = ex.getMessage();
			Logger.getLogger(clsSocitudCredito.class.getName()).log(Level.SEVERE,
					null, ex);
		}finally{
			con.CerrarConexion();
		}
		return Msg;
	}

	/**
	 * Saves a whole credit application in one transaction and returns a String array. On commit it
	 * returns {"ok"}; otherwise it returns the reply of the failed step, with its status code
	 * first, or {exception message} on SQLException. getOp() on each IdCliente decides whether the
	 * returned id is copied back, getOp2() whether IdCoo is saved, and getOp1() whether the
	 * garante is saved.
	 */
	public Object[] genSolicitudCredito(IdCliente IdCli, IdCliente IdCoo,IdContacto IdCont,
			IdSolicitdCreditos IdS) {
		boolean res = true;
		String[] result=null;
		Object obj=null;
		String IdDirCoop = null;
		String IdCoop = null;
		String IdRutaCoop = null;
		String IdDirCli = null;
		String IdClie = null;
		String IdRutaCli = null; String Id_garante=null;
		try {

			// Every reply is handled the same way: a non-null reply is turned into an array whose
			// element 0 is the status, and "0" means success. A null reply is replaced by a marker
			// ("I-00" or "DIR-00") that fails that check.
			obj = con.EjecutaProcedurePostgre("ventas.isp_GRABAR_DATA_CLIENTES", IdCli.toSaveCliente());
			if(obj!=null){
				result=Format.ConvertToArray(obj);
			}else{
				result=new String[] {"I-00"};
			}
			if (result[0].equals("0")) {
				// Only setIdcliente depends on getOp() == 1. The println and the address save
				// below run for any op, using whatever id IdCli already holds.
				if (IdCli.getOp() == 1)
					IdCli.setIdcliente(result[1]);
					System.err.println("Id cliente "+IdCli.getIdcliente());
					obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABAR_DIRECCION_CLIENTE",IdCli.toSaveDirecionCliente(IdCli));
					if(obj!=null){
						result=Format.ConvertToArray(obj);
					}else{
						result=new String[] {"DIR-00"};
					}
    				if (result[0].equals("0")) {
					// A successful address save returns the address id, client id and route id in
					// elements 1 to 3. They are kept for the application record that is saved at
					// the end.
					IdDirCli = result[1];
					IdClie = result[2];
					IdRutaCli = result[3];

				// IdCoo goes through the same client-then-address pair of calls as IdCli. When
				// getOp2() is not 1, IdDirCoop, IdCoop and IdRutaCoop stay null.
				if (IdCli.getOp2() == 1) {
					obj= con.EjecutaProcedurePostgre("ventas.isp_GRABAR_DATA_CLIENTES", IdCoo.toSaveCliente());
					if(obj!=null){
						result=Format.ConvertToArray(obj);
					}else{
						result=new String[] {"I-00"};
					}
						if (result[0].equals("0")) {
						      // As with the first client, only setIdcliente is conditional; the
						      // address save runs for any op.
						      if (IdCoo.getOp() == 1)
									IdCoo.setIdcliente(result[1]);
									System.err.println("IdCoopropietario :"+IdCoo.getIdcliente());
								   obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABAR_DIRECCION_CLIENTE",IdCoo.toSaveDirecionCliente(IdCoo));
								   if(obj!=null){
									   result=Format.ConvertToArray(obj);
									}else{
										result=new String[] {"DIR-00"};
									}
								     if (result[0].equals("0")) {
										IdDirCoop = result[1];
										IdCoop = result[2];
										IdRutaCoop = result[3];
										res = true;
									  } else {
										res = false;
										con.rollback();
										con.CerrarConexion();
										JOptionPane.showMessageDialog(null, result[0]);
									    }
						} else {
							res = false;
							con.rollback();
							con.CerrarConexion();
							JOptionPane.showMessageDialog(null, result[0]);
						}
				} else {
					res = true;

				}
				//GRABAR GARANTE
				if (IdCli.getOp1() == 1 && res) {
					
					// Garante save: element 1 of the reply is the new contact id. It is stored on
					// IdCont before ISP_GARABAR_GARANTE_CLIENTE links it to IdCli.
					obj = con.EjecutaProcedurePostgre("ISP_GRBABAR_GARANTE",IdCont.toSaveGrabarAval());
					if(obj!=null){
						result=Format.ConvertToArray(obj);
					}else{
						result=new String[] {"I-00"};
					}
					if (result[0].equals("0")){ 
						Id_garante=result[1];
						IdCont.setIdContacto(result[1]);
						obj=con.EjecutaProcedurePostgre("ISP_GARABAR_GARANTE_CLIENTE",IdCont.toSavegaranteCliente(IdCli));
						if(obj!=null){
							result=Format.ConvertToArray(obj);
						}else{
							result=new String[] {"I-00"};
						}
						if (result[0].equals("0"))
							res = true;
						else {
							res = false;
							con.rollback();
							con.CerrarConexion();
						}
					} else {
						res = false;
						con.rollback();
						con.CerrarConexion();
						JOptionPane.showMessageDialog(null, "Ms ="+result[0]);
					}
				} else {
					res = true;
				}

				if (res) {
					// IdCoo carries the second client's ids and the garante id into
					// toSaveSolicitudCredito. When getOp2() and getOp1() are not 1, these setters
					// all receive null, e.g. IdCoo.setIdcliente(null).
					IdCoo.setIdcliente(IdCoop);
					IdCoo.setIddircliente(IdDirCoop);
					IdCoo.setIdruta(IdRutaCoop);
					IdS.setIdcliente(IdClie);
					IdS.setIddircliente(IdDirCli);
					IdS.setIdruta(IdRutaCli);
					IdCoo.setId_garante(Id_garante);
	

					obj = con.EjecutaProcedurePostgre("VENTAS.ISP_GRABAR_SOCITUD_CREDITO",IdS.toSaveSolicitudCredito(IdCoo));
					if(obj!=null){
						result=Format.ConvertToArray(obj);
					}else{
						result=new String[] {"I-00"};
					}
					if (result[0].equals("0"))

						res = true;
					else {
						res = false;
						con.rollback();
						con.CerrarConexion();

					}
				}

				}else{
					res = false;
					con.rollback();
					con.CerrarConexion();
				}
			} else {
				res =false;
				con.rollback();
				con.CerrarConexion();

			}

			// The commit happens only here. On success, result is replaced by {"ok"} and both
			// IdCli and IdS get OpRet 1.
			if (res) {
				con.commit();
				IdCli.setOpRet(1);
				IdS.setOpRet(1);
				result=new String[]{"ok"};
				System.err.println("1 commit"+IdCli.getOpRet());
			}

		} catch (SQLException ex) {
			// The exception message becomes the only element of the returned array.
			result=new String[] {ex.getMessage()};
			con.rollback();
			con.CerrarConexion();
			Logger.getLogger(clsSocitudCredito.class.getName()).log(
					Level.SEVERE, null, ex);
			return result;
		}finally{
			con.CerrarConexion();
		}
		
		return result;
	}

	/**
	 * Saves or updates an application through ventas.sp_grabara_solicitud_credito. It then updates
	 * client data for Id's client and, when Id.getOp2() is 1, for IdC. It commits only when every
	 * reply is "0", and then sets OpRet 1, IdMovretorno and IdTienda on Id. Returns the last
	 * reply, or the exception message.
	 */
	public String GrabarSolicitud(IdSolicitdCreditos Id, IdCliente IdC) {

		boolean res = false;
		String idSol = "";
		String idtienda = "";
		try {
			Msg = con.EjecutaProcedurePostgre("ventas.sp_grabara_solicitud_credito",new Object[] { Id.getOp(), Id.getIdsolicitud_credito(),
					Id.getFecha_registro(),Id.getFecha_aceptacion(),Id.getTipo_credito(),Id.getPrecio_lista(),Id.getInicial(),Id.getNro_cuotas(),Id.getImporte_cuotas(),Id.getImporte_financiamiento(),
					Id.getMonto_afinanciar(),Id.getFec_vencimiento(),Id.getIdvendedor(),Id.getIdtienda(),Id.getIdserie(),Id.getIdpedido(),Id.getIdfacturacion(),Id.getEstado(),
					Id.getIdusuario(),Id.getIdruta(),Id.getIdcliente(),Id.getIddircliente(),
					Id.getIngreso_mensual(),Id.getOcupacion(),Id.getDirec_trabajo(),Id.getEmpresa_trabajo(),Id.getIdrepresentante(),IdC.getIdcliente(),IdC.getIddircliente(),IdC.getIdruta(),
					Id.getSerieComprobante(),Id.getCorrelativo(),Id.getNroserie(), Id.getNrochis(),Id.getColor(),Id.getModelo(),Id.getIdcuenta_xcobrar(),Id.getIdTipComprobante(),Id.getIdtransaccion(),Id.getIdtipventa()});
		
			// Success is judged by the first character only, because with op 1 the reply also
			// carries the new ids after the status.
			if (Msg.substring(0, 1).equals("0")) {
				if (Id.getOp() == 1) {
					// Reply layout with op 1 is "0", application id, ";", store id, "[". For
					// example, "0123;45[..." gives idSol "123" and idtienda "45".
					idSol = Msg.substring(1, Msg.indexOf(";"));
					idtienda = Msg.substring(Msg.indexOf(";") + 1, Msg.indexOf("["));
				} else {
					// For other ops, the ids already on Id are kept.
					idSol = Id.getIdsolicitud_credito();
					idtienda = Id.getIdtienda();
				}
				
				Msg = con.EjecutaProcedurePostgre("VENTAS.ACTUALIZA_INFORMACION_CLIENTE", new Object[] { Id.getIdcliente(),Id.getIddircliente(),Id.getIdruta(),Id.getSISTUACION_VIVIENDA(),
						Id.getTIPO_DIRCCION(),Id.getCENTRO_POBLADO(),Id.getOCUPACION(),Id.getTRABAJO_ACTUAL(),Id.getDIRECCION_TRABAJO(),Id.getIngreso_mensual(),Id.getIdusuario()});
				// Both update calls answer "0" on success. A "-1" or "-10" rolls back and shows a
				// warning, and any other reply leaves res false, so nothing is committed.
				if (Msg.equals("0")) {
					if (Id.getOp2() == 1) {
						Msg = con.EjecutaProcedurePostgre("VENTAS.ACTUALIZA_INFORMACION_CLIENTE", new Object[] { IdC.getIdcliente(),IdC.getIddircliente(),IdC.getIdruta(),
								IdC.getSISTUACION_VIVIENDA(),IdC.getTIPO_DIRCCION(),IdC.getCENTRO_POBLADO(),IdC.getOCUPACION(),IdC.getTRABAJO_ACTUAL(),IdC.getDIRECCION_TRABAJO(),IdC.getIngreso_mensual(),Id.getIdusuario()});
						if (Msg.equals("0"))
							res = true;
						else if (Msg.equals("-1")) {
							res = false;
							con.rollback();
							con.CerrarConexion();
							JOptionPane.showMessageDialog(null,"No se Actualizo los datos del Conyuge\nIntente Nuevamente","Aviso",JOptionPane.WARNING_MESSAGE);
						} else if (Msg.equals("-10")) {
							res = false;
							con.rollback();
							con.CerrarConexion();
							JOptionPane.showMessageDialog(null,"No se Actualizo los datos del cliente\nIntente Nuevamente","Aviso",JOptionPane.WARNING_MESSAGE);
						}
					} else {
						res = true;
					}
				} else if (Msg.equals("-1")) {
					res = false;
					con.rollback();
					con.CerrarConexion();
					JOptionPane.showMessageDialog(null,"No se Actualizo los datos del cliente\nIntente Nuevamente","Aviso",JOptionPane.WARNING_MESSAGE);
				} else if (Msg.equals("-10")) {
					res = false;
					con.rollback();
					con.CerrarConexion();
					JOptionPane.showMessageDialog(null,"No se Actualizo los datos del cliente\nIntente Nuevamente","Aviso",JOptionPane.WARNING_MESSAGE);
				}

			} else if (Msg.equals("-1")) {
				// Each failure code of the first procedure ("-1", "11", "12", "13", "-10" or
				// anything else) rolls back, closes the connection and shows its own warning
				// dialog.
				res = false;
				con.rollback();
				con.CerrarConexion();
				JOptionPane.showMessageDialog(null, "No Se ha realizado ningun proceso", "Informacíon del Sistema",JOptionPane.WARNING_MESSAGE);
			} else if (Msg.equals("11")) {
				res = false;
				con.rollback();
				con.CerrarConexion();
				JOptionPane.showMessageDialog(null,"Selecione Corretamente el Nro de Serie", "Informacíon del Sistema",JOptionPane.WARNING_MESSAGE);
			} else if (Msg.equals("12")) {
				res = false;
				con.rollback();
				con.CerrarConexion();
				JOptionPane.showMessageDialog(null,"No ha seleccionado ningun Vendedor", "Informacíon del Sistema",JOptionPane.WARNING_MESSAGE);
			} else if (Msg.equals("13")) {
				res = false;
				con.rollback();
				con.CerrarConexion();
				JOptionPane.showMessageDialog(null,"Seleccione correctamente el Vendedor", "Informacíon del Sistema",JOptionPane.WARNING_MESSAGE);
			} else if (Msg.equals("-10")) {
				res = false;
				con.rollback();
				con.CerrarConexion();
				JOptionPane.showMessageDialog(null,"Genere Correctamente el Nro de Solicitud", "Informacíon del Sistema",JOptionPane.WARNING_MESSAGE);
			} else {
			res = false;
				con.rollback();
				con.CerrarConexion();
				JOptionPane.showMessageDialog(null,"Incosistencia Inesperada\nIntente Nuevamente", "Informacíon del Sistema",JOptionPane.WARNING_MESSAGE);
			}

			// idSol and idtienda are written back to Id only after the commit.
			if (res) {
				con.commit();
				Id.setOpRet(1);
				Id.setIdMovretorno(idSol);
				Id.setIdTienda(idtienda);
			}
		} catch (SQLException ex) {
			con.rollback();
			con.CerrarConexion();
			Msg = ex.getMessage();
			Logger.getLogger(clsSocitudCredito.class.getName()).log(
					Level.SEVERE, null, ex);
		}finally{
			con.CerrarConexion();
		}
		return Msg;
	}
	

	/**
	 * Reads ventas.v_listar_solicitud_credito with the same single argument as
	 * v_listar_solicitud_credito, but through ListarData, returning a ResultSet. Returns null
	 * after logging on SQLException.
	 */
	public ResultSet v_listar_solicitud_credito_r(IdSolicitdCreditos idItem) {
		try {
			
			return con.ListarData( "ventas.v_listar_solicitud_credito",new Object[] { idItem.getCondicion()});
		} catch (SQLException ex) {
			Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE,null, ex);
			return null;
		}finally{
			con.CerrarConexion();
		}
	}
	
	/**
	 * Returns the view's rows as a ListTableModel, or null after rollback and logging on
	 * SQLException.
	 */
	public ListTableModel v_listar_solicitud_credito(IdSolicitdCreditos idItem) {
		try {
			
			return con.EjecutaModelView("ventas.v_listar_solicitud_credito",new Object[] { idItem.getCondicion()});
		} catch (SQLException ex) {
			con.rollback();
			con.CerrarConexion();
			Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE,null, ex);
			return null;
		}finally{
			con.CerrarConexion();
		}
	}
	/**
	 * Same pattern, over ventas.v_listar_solicitud_credito_edicion.
	 */
	public ListTableModel v_listar_solicitud_credito_edicion(IdSolicitdCreditos idItem) {
		try {
			
			return con.EjecutaModelView("ventas.v_listar_solicitud_credito_edicion",new Object[] { idItem.getCondicion()});
		} catch (SQLException ex) {
			con.rollback();
			con.CerrarConexion();
			Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE,null, ex);
			return null;
		}finally{
			con.CerrarConexion();
		}
	}
	
	/**
	 * Same pattern, over "tipvia", filtered by the application's condition.
	 */
	public ListTableModel listartipvia(IdSolicitdCreditos idItem) {
		try {
			
			return con.EjecutaModelView("tipvia",new Object[] { idItem.getCondicion()});
		} catch (SQLException ex) {
			con.rollback();
			con.CerrarConexion();
			Logger.getLogger(clsFacturacion.class.getName()).log(Level.SEVERE,null, ex);
			return null;
		}finally{
			con.CerrarConexion();
		}
	}
}
