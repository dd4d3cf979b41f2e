/*
 * Carries one payable account between layers as a mutable bean with getters and setters. Amounts,
 * rates, dates and counts are all kept as Strings. Two Swing table models carry rows, and five
 * ints named op through op4 are set and read by callers. Nothing is validated or converted, so
 * each String is null and each int is 0 until its setter runs. The setters can be called in any
 * order.
 */
package milabex.layeridentidad.compras;

/** The values that clsCompras, clsGastos, clsMovimientosVarios, clsOtrosIngresos send and read. */
public class IdCuentasporPagar {
    /**
     * Like capital, tasa_interes and monto_cuota, this is a String, so callers do any numeric
     * parsing; null or non-numeric text passes through unchanged.
     */
    private String amortizacion;
    /**
     * The setter stores the caller's model object itself, so rows added to or removed from that
     * model later are seen through getCabDocumentos.
     */
    private javax.swing.table.DefaultTableModel cabDocumentos;
    private String capital;
    private String estado;
    /**
     * Both date fields are free text; no format is enforced and no check keeps fecha_caducidad
     * after fecha_emision.
     */
    private String fecha_caducidad;
    private String fecha_emision;
    private String idcuenta_xpagar;
    private String importe_mensual;
    private String intervalo_cuotas;
    private String meses_pago_interes;
    /**
     * Shared the same way as cabDocumentos: the model object itself is kept, not a snapshot of its
     * rows at the time setModelCreditos ran.
     */
    private javax.swing.table.DefaultTableModel modelCreditos;
    private String monto_cuota;
    /**
     * op and op1 to op4 are independent ints that start at 0, so a reader cannot tell an unset
     * value from one explicitly set to 0.
     */
    private int op;
    private int op1;
    private int op2;
    private int op3;
    private int op4;
    private String periodo_pagos;
    private String recargo;
    private String tasa_interes;

    public String getAmortizacion() {
        return amortizacion;
    }

    public void setAmortizacion(String amortizacion) {
        this.amortizacion = amortizacion;
    }

    public javax.swing.table.DefaultTableModel getCabDocumentos() {
        return cabDocumentos;
    }

    public void setCabDocumentos(javax.swing.table.DefaultTableModel cabDocumentos) {
        this.cabDocumentos = cabDocumentos;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFecha_caducidad() {
        return fecha_caducidad;
    }

    public void setFecha_caducidad(String fecha_caducidad) {
        this.fecha_caducidad = fecha_caducidad;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getIdcuenta_xpagar() {
        return idcuenta_xpagar;
    }

    public void setIdcuenta_xpagar(String idcuenta_xpagar) {
        this.idcuenta_xpagar = idcuenta_xpagar;
    }

    public String getImporte_mensual() {
        return importe_mensual;
    }

    public void setImporte_mensual(String importe_mensual) {
        this.importe_mensual = importe_mensual;
    }

    public String getIntervalo_cuotas() {
        return intervalo_cuotas;
    }

    public void setIntervalo_cuotas(String intervalo_cuotas) {
        this.intervalo_cuotas = intervalo_cuotas;
    }

    public String getMeses_pago_interes() {
        return meses_pago_interes;
    }

    public void setMeses_pago_interes(String meses_pago_interes) {
        this.meses_pago_interes = meses_pago_interes;
    }

    public javax.swing.table.DefaultTableModel getModelCreditos() {
        return modelCreditos;
    }

    public void setModelCreditos(javax.swing.table.DefaultTableModel modelCreditos) {
        this.modelCreditos = modelCreditos;
    }

    public String getMonto_cuota() {
        return monto_cuota;
    }

    public void setMonto_cuota(String monto_cuota) {
        this.monto_cuota = monto_cuota;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public int getOp2() {
        return op2;
    }

    public void setOp2(int op2) {
        this.op2 = op2;
    }

    public int getOp3() {
        return op3;
    }

    public void setOp3(int op3) {
        this.op3 = op3;
    }

    public int getOp4() {
        return op4;
    }

    public void setOp4(int op4) {
        this.op4 = op4;
    }

    public String getPeriodo_pagos() {
        return periodo_pagos;
    }

    public void setPeriodo_pagos(String periodo_pagos) {
        this.periodo_pagos = periodo_pagos;
    }

    public String getRecargo() {
        return recargo;
    }

    public void setRecargo(String recargo) {
        this.recargo = recargo;
    }

    public String getTasa_interes() {
        return tasa_interes;
    }

    public void setTasa_interes(String tasa_interes) {
        this.tasa_interes = tasa_interes;
    }
}
