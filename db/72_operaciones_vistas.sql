-- Views of the cash movements and various movements (clsMovimientosCaja, clsMovimientosVarios).
-- A desk's balance is cobranzas + ingresos - gastos of its movements not yet liquidated.

create view operaciones.tipo_movimiento as
select codigo, nombre, estado from tipmovimiento;

create view operaciones.v_listar_tipmovimiento as
select codigo as idtipmovimiento, nombre, estado from tipmovimiento;

create view operaciones.v_listar_motivos_movimiento_caja as
select codigo as idmotivo, nombre, estado from tipmovimiento;

create view operaciones.v_listar_movimientos_caja as
select m.idmovimiento, m.idcaja, m.fecha, m.idtipmovimiento, t.nombre as tipo_movimiento, m.idtipcomprobante,
       m.serie, m.nro_documento, m.glosa, m.cobranzas, m.ingresos, m.gastos, m.iddivisa, m.idusuario,
       m.liquida, m.nro_liquidacion, m.estado, m.idfacturacion, m.idpedido
  from operaciones.movimiento_caja m
  left join tipmovimiento t on t.codigo = m.idtipmovimiento;

create view operaciones.v_listar_reporte_caja as
select m.idcaja, m.fecha, m.idmovimiento, t.nombre as tipo_movimiento, c.nombre as comprobante, m.serie,
       m.nro_documento, m.glosa, m.cobranzas, m.ingresos, m.gastos,
       m.cobranzas + m.ingresos - m.gastos as importe, m.idusuario, m.liquida, m.estado
  from operaciones.movimiento_caja m
  left join tipmovimiento t on t.codigo = m.idtipmovimiento
  left join tipcomprobante c on c.idtipcomprobante = m.idtipcomprobante
 where m.estado <> '0';

create view operaciones.v_listar_movimientos_caja_diaria as
select idcaja, fecha, sum(cobranzas) as cobranzas, sum(ingresos) as ingresos, sum(gastos) as gastos,
       sum(cobranzas + ingresos - gastos) as saldo, count(*) as movimientos
  from operaciones.movimiento_caja
 where estado <> '0'
 group by idcaja, fecha;

-- The open balance of each desk.
create view operaciones.v_listar_arqueo_caja as
select idcaja, sum(cobranzas) as cobranzas, sum(ingresos) as ingresos, sum(gastos) as gastos,
       sum(cobranzas + ingresos - gastos) as saldo, min(fecha) as desde, max(fecha) as hasta
  from operaciones.movimiento_caja
 where estado <> '0' and liquida = '0'
 group by idcaja;

-- The open balance of each desk by payment form and currency.
create view operaciones.v_listar_caja_arqueo as
select m.idcaja, d.idformapago, d.iddivisa, sum(d.importe) as importe, sum(d.monto_recibido) as recibido,
       sum(d.monto_vuelto) as vuelto
  from operaciones.det_mov_pago d
  join operaciones.movimiento_caja m on m.idmovimiento = d.idmovimiento
 where m.estado <> '0' and m.liquida = '0'
 group by m.idcaja, d.idformapago, d.iddivisa;

-- Each liquidation and the movements it closed.
create view operaciones.v_listar_arqueo_caja_liq as
select m.nro_liquidacion, m.idcaja, max(m.fecha) as fecha, sum(m.cobranzas) as cobranzas,
       sum(m.ingresos) as ingresos, sum(m.gastos) as gastos, sum(m.cobranzas + m.ingresos - m.gastos) as saldo,
       count(*) as movimientos
  from operaciones.movimiento_caja m
 where m.liquida = '1' and m.nro_liquidacion is not null
 group by m.nro_liquidacion, m.idcaja;

create view operaciones.v_listar_operaciones_mov_caja as
select m.idmovimiento, m.idcaja, m.fecha, m.idoperacion, m.idtipmovimiento, t.nombre as tipo_movimiento,
       m.glosa, m.cobranzas, m.ingresos, m.gastos, m.liquida, m.nro_liquidacion, m.estado
  from operaciones.movimiento_caja m
  left join tipmovimiento t on t.codigo = m.idtipmovimiento;

create view operaciones.v_listar_detalle_mov as
select d.iddet_mov_pago, d.idmovimiento, d.idformapago, d.idtarjeta, d.iddivisa, d.importe, d.monto_recibido,
       d.monto_vuelto, d.nro_operacion, d.estado
  from operaciones.det_mov_pago d;

create view operaciones.v_listar_det_mov_operaciones_caj as
select d.iddet_mov_pago, m.idmovimiento, m.idcaja, m.fecha, m.idtipmovimiento, m.serie, m.nro_documento,
       d.idformapago, d.iddivisa, d.importe, d.monto_recibido, d.monto_vuelto, m.liquida
  from operaciones.det_mov_pago d
  join operaciones.movimiento_caja m on m.idmovimiento = d.idmovimiento;

-- Income other than sales.
create view operaciones.v_listar_mov_ing_diversos as
select m.idmovimiento, m.idcaja, m.fecha, m.idtipmovimiento, t.nombre as tipo_movimiento, m.serie,
       m.nro_documento, m.glosa, m.ingresos, m.idusuario, m.estado
  from operaciones.movimiento_caja m
  left join tipmovimiento t on t.codigo = m.idtipmovimiento
 where m.ingresos > 0;

create view operaciones.v_listar_nros_cuenta as
select c.idcuenta, c.numero, c.idbanco, b.nombre as banco, c.iddivisa, d.nombre as divisa, c.saldo, c.estado
  from operaciones.cuenta_bancaria c
  join banco b on b.codigo = c.idbanco
  left join divisa d on d.iddivisa = c.iddivisa;

-- Banks in which the company has an account.
create view operaciones.v_listrar_bancos as
select b.codigo, b.nombre, b.estado, count(c.idcuenta) as cuentas, coalesce(sum(c.saldo), 0) as saldo
  from banco b
  join operaciones.cuenta_bancaria c on c.idbanco = b.codigo
 group by b.codigo, b.nombre, b.estado;

create view operaciones.v_listar_operaciones_bancos as
select o.idoperacion, o.idcuenta, c.numero, c.idbanco, o.fecha, o.idtipmovimiento, o.glosa, o.cargo, o.abono,
       o.idtipcomprobante, o.serie, o.nro_documento, o.idcuenta_origen, o.nro_liquidacion, o.idusuario
  from operaciones.operacion_banco o
  join operaciones.cuenta_bancaria c on c.idcuenta = o.idcuenta;

create view operaciones.v_listado_movvarios as
select v.idmovvarios, v.fec_documento, v.idconcepto, k.nombre as concepto, v.glosa, v.idproveedor,
       v.tipo_comprobante, v.serie, v.nrocomprobante, v.iddivisa, v.subtotal, v.igv, v.total, v.credito,
       v.dias_credito, v.fecha_venc, v.iddistribucion, d.nombre as distribucion, v.anio, v.idmeses,
       v.estado, v.anulado, v.clasificacion
  from operaciones.movvarios v
  left join concepto k on k.codigo = v.idconcepto
  left join operaciones.distribucion d on d.iddistribucion = v.iddistribucion;

-- The account payable of a various movement (creditos.cuenta_xpagar).
alter table creditos.cuenta_xpagar add column if not exists idmovvarios varchar references operaciones.movvarios;

create view compras.v_listado_ctas_x_pagar as
select c.idcuenta_xpagar, c.idmovvarios, v.fec_documento, v.idproveedor, v.serie, v.nrocomprobante, v.glosa,
       c.fecha_emision, c.fecha_caducidad, c.monto, c.amortizacion, c.saldo, c.nro_cuotas, c.iddivisa, c.estado
  from creditos.cuenta_xpagar c
  join operaciones.movvarios v on v.idmovvarios = c.idmovvarios;

create view creditos.v_cuotas as
select q.idcuota, q.idcuenta_xpagar, q.idcuenta_xcobrar, q.nro_cuota, q.nro_letra, q.fecha_emision,
       q.fecha_vencimiento, q.capital, q.interes, q.monto_cuota, q.amortizacion, q.saldo, q.mora, q.estado,
       p.idmovvarios
  from creditos.cuota q
  left join creditos.cuenta_xpagar p on p.idcuenta_xpagar = q.idcuenta_xpagar;

-- The IGV in force of each store.
create view configuracion.v_max_igv as
select distinct on (idtienda) idtienda, valor, iditemigv, fecha_apertura
  from configuracion.igv
 where estado = '1'
 order by idtienda, iditemigv desc;

create view ventas.listar_cabecera_facturacion as
select f.idfacturacion, f.fecha_mov, f.idtipcomprobante, t.nombre as comprobante, f.serie_documento,
       f.nro_documento, f.idcliente, f.idpedido, f.monto_subtotal, f.monto_igv, f.monto_total, f.iddivisa,
       f.idformapago, f.idtipventa, f.idtienda, f.idusuario, f.estado, f.anulado, f.facturado, f.glosa,
       m.idmovimiento, m.idcaja
  from ventas.facturacion f
  left join tipcomprobante t on t.idtipcomprobante = f.idtipcomprobante
  left join operaciones.movimiento_caja m on m.idfacturacion = f.idfacturacion and m.estado <> '0';
