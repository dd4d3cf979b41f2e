package milabex.layerdata.almacen;

import milabex.layeridentidad.ventas.IdFacturacion;

import java.math.BigDecimal;

/**
 * Builds argument arrays for the stock procedures. Element order must match the procedure's
 * parameter order.
 */
public class IdInventarios extends IdFacturacion{
    private BigDecimal cantidad_old;
    private String Id_Dunimed;

    /**
     * Six arguments for ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS: op, warehouse, product, unit as the
     * Id_Dunimed string, quantity (the notes set Dcantidad, the purchases Cantidad) and previous
     * quantity.
     */
    public Object[] Existencias()
    {
        Object obj[]={
            getOp(),
            getId_almacen(),
            getId_producto(),
            getId_Dunimed(),
            getDcantidad() != null ? getDcantidad() : getCantidad(),
            getCantidad_old()
        };
        return obj;
    }

    /**
     * Seven arguments, sending the unit and sale unit ids where Existencias sends Id_Dunimed.
     */
    public Object[] UpdateSaldos()
    {
        Object obj[]={
            getOp(),
            getId_almacen(),
            getId_producto(),
            getId_unimed(),
            getId_unidadventa(),
            getCantidad(),
            getCantidad_old()
        };
        return obj;
    }
    /**
     * @return the cantidad_old
     */
    public BigDecimal getCantidad_old() {
        return cantidad_old;
    }

    /**
     * @param cantidad_old the cantidad_old to set
     */
    public void setCantidad_old(BigDecimal cantidad_old) {
        this.cantidad_old = cantidad_old;
    }

    /**
     * @return the Id_Dunimed
     */
    public String getId_Dunimed() {
        return Id_Dunimed;
    }

    /**
     * @param Id_Dunimed the Id_Dunimed to set
     */
    public void setId_Dunimed(String Id_Dunimed) {
        this.Id_Dunimed = Id_Dunimed;
    }

}
