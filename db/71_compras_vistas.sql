-- Views of purchases and expenses (clsCompras, clsGastos, clsOrdenCompras). The purchase and
-- order line views give their columns in the order the save methods read the edited grid.

create view compras.v_listado_compras as
select c.idcompra, c.anio, c.idmes, c.fec_documento, c.tipo_comprobante, c.serie, c.nrocomprobante,
       c.idproveedor, p.razon_social, p.ruc, c.valor_bruto, c.igv, c.total, c.estado, c.idtienda,
       c.idordencompra, c.credito, c.iddivisa, c.tipo_registro, c.fec_ing_almacen
from compras.compra c
left join proveedor p on p.cod_proveedor = c.idproveedor;

-- The header of a purchase for editing.
create view compras.v_listado_edicion_compras as
select c.idcompra, c.anio, c.idmes, c.nro_compra, c.fec_documento, c.fec_ing_almacen,
       c.fec_ing_sistema, c.tipo_comprobante, c.serie, c.nrocomprobante, c.idproveedor,
       p.razon_social, p.ruc, c.iddirproveedor, d.nomvia as direccion, c.iddistrito,
       c.idordencompra, c.idformapago, c.iddivisa, c.idtipooperacion, c.dias_credito,
       c.valor_bruto, c.monto_dscto, c.porcent_dscto, c.valor_venta, c.exonerado, c.igv,
       c.percepcion, c.total, c.total_compra, c.equivalente, c.estado, c.idtienda, c.transito,
       c.credito, c.idcomprobante_referencia, c.serie_ref, c.nro_comprobante_ref, c.actualiza_costo
from compras.compra c
left join proveedor p on p.cod_proveedor = c.idproveedor
left join dirproveedor d on d.iddirproveedor::varchar = c.iddirproveedor;

-- Purchase lines in the layout of the purchase grid: 0 product, 1 warehouse, 5 quantity, 6 bonus,
-- 7 net cost, 8 weight, 9 gross cost, 10 freight, 11 final cost, 12 score, 13-14 margins,
-- 15 total, 17 the warehouse it went to, 18 unit, 19 expiry, 20 lot, 21 order line, 23 the
-- quantity it had, 24 '1' moves stock, 25 line.
create view compras.v_listado_detalle_compras as
select d.idproducto, d.idalmacen, p.descripcion, u.nombre as unidad, d.idcompra, d.cantidad,
       d.cantidad_bono, d.costo_neto, d.peso, d.costo_bruto, d.flete, d.costo, d.score,
       d.utilidad_bruta, d.utilidad_neta, d.incluido, d.item, d.idalmacen as idalmacen_ant,
       d.idunimed, d.fecha_vencimiento, coalesce(d.lote, 0) as lote, coalesce(d.item_orden, 0) as item_orden,
       a.nombre as almacen, d.cantidad as cantidad_ant, '1'::varchar as afecta_stock,
       d.item::varchar as idserie
from compras.detalle_compra d
left join almacen.producto p on p.idproducto = d.idproducto
left join almacen.unidad_medida u on u.codigo = d.idunimed
left join almacen.almacen a on a.idalmacen = d.idalmacen;

create view compras.v_detcompras as
select c.idcompra, c.anio, c.idmes, c.fec_documento, c.tipo_comprobante, c.serie, c.nrocomprobante,
       c.idproveedor, v.razon_social, d.item, d.idproducto, p.descripcion, d.idunimed, d.idalmacen,
       d.cantidad, d.costo, d.subtotal, d.igv, d.total, c.estado
from compras.detalle_compra d
join compras.compra c on c.idcompra = d.idcompra
left join proveedor v on v.cod_proveedor = c.idproveedor
left join almacen.producto p on p.idproducto = d.idproducto;

create view compras.v_listado_compras_reporte_preview as
select c.idcompra, c.fec_documento, c.tipo_comprobante, c.serie, c.nrocomprobante, c.idproveedor,
       v.razon_social, v.ruc, c.valor_bruto, c.igv, c.total, c.estado, d.item, d.idproducto,
       p.descripcion, d.idunimed, d.cantidad, d.costo, d.total as total_linea, a.nombre as almacen
from compras.compra c
join compras.detalle_compra d on d.idcompra = c.idcompra
left join proveedor v on v.cod_proveedor = c.idproveedor
left join almacen.producto p on p.idproducto = d.idproducto
left join almacen.almacen a on a.idalmacen = d.idalmacen;

-- The purchases of each product.
create view compras.v_comprasproducto as
select d.idproducto, p.descripcion, c.idcompra, c.fec_documento, c.serie, c.nrocomprobante,
       c.idproveedor, v.razon_social, d.idunimed, d.cantidad, d.costo, d.total, c.estado
from compras.detalle_compra d
join compras.compra c on c.idcompra = d.idcompra
left join almacen.producto p on p.idproducto = d.idproducto
left join proveedor v on v.cod_proveedor = c.idproveedor;

-- The purchase book (registro de compras) and its electronic form (PLE: period yyyymm00).
create view compras.v_registrocompras as
select c.anio, c.idmes, c.idcompra, c.fec_documento, c.tipo_comprobante, c.serie, c.nrocomprobante,
       v.ruc, v.razon_social, coalesce(c.valor_venta, c.valor_bruto) as base_imponible,
       c.exonerado, c.igv, c.percepcion, c.total, c.iddivisa, c.equivalente, c.estado
from compras.compra c
left join proveedor v on v.cod_proveedor = c.idproveedor;

create view compras.v__registrocompras__ple as
select coalesce(c.anio, '') || coalesce(c.idmes, '') || '00' as periodo, c.idcompra,
       to_char(c.fec_documento, 'DD/MM/YYYY') as fec_documento, c.tipo_comprobante, c.serie,
       c.nrocomprobante, '6'::varchar as tipo_doc_proveedor, v.ruc, v.razon_social,
       coalesce(c.valor_venta, c.valor_bruto) as base_imponible, c.igv, c.exonerado, c.total,
       case when c.estado = 'N' then '2' else '1' end as estado_ple, c.anio, c.idmes
from compras.compra c
left join proveedor v on v.cod_proveedor = c.idproveedor;

-- Purchases a supplier's credit note may refer to, and the credit notes.
create view compras.v_compras as
select c.idcompra, c.anio, c.idmes, c.idtienda, c.fec_documento, c.tipo_comprobante, c.serie,
       c.nrocomprobante, c.idproveedor, v.razon_social, v.ruc, c.valor_bruto, c.igv, c.total,
       c.estado, c.iddivisa
from compras.compra c
left join proveedor v on v.cod_proveedor = c.idproveedor
where c.tipo_registro = '1';

create view compras.v__nota__credito__proveedores as
select n.idcompra, n.anio, n.idmes, n.idtienda, n.fec_documento, n.idcomprobante_referencia,
       n.serie_ref, n.nro_comprobante_ref, n.idproveedor, v.razon_social, v.ruc, n.valor_venta,
       n.igv, n.total, n.estado
from compras.compra n
left join proveedor v on v.cod_proveedor = n.idproveedor
where n.tipo_registro = '3';

-- Purchase orders.
create view compras.v_listado_orden_compras as
select o.idordencompra, o.fecha_emision, o.fec_llegada, o.idproveedor, v.razon_social, v.ruc,
       o.iddirproveedor, o.atencion, o.idformapago, o.idtiempoentrega, o.iddivisa, o.valor_compra,
       o.valor_descuento, o.valor_subtotal, o.val_igv, o.valor_neto, o.monto, o.estado, o.idtienda,
       o.cod_usuario, o.idvendedor, o.glosa
from compras.orden_compra o
left join proveedor v on v.cod_proveedor = o.idproveedor;

create view compras.v_listar_ordenescompra as
select o.idordencompra, o.fecha_emision, o.idproveedor, v.razon_social, o.iddivisa, o.valor_neto,
       o.monto, o.estado, o.idtienda,
       (select count(*) from compras.detalle_orden_compra d where d.idordencompra = o.idordencompra) as items
from compras.orden_compra o
left join proveedor v on v.cod_proveedor = o.idproveedor;

-- Order lines in the layout of the order grid: 0 product, 1 warehouse, 3 discount %, 6 quantity,
-- 7 price, 8 total, 9 discount, 12 unit, 13 description, 14 line, 15 note, 16 igv.
create view compras.v_edicion_detalle_orden_compra as
select d.idproducto, d.idalmacen, a.nombre as almacen, d.porcent_dscto, u.nombre as unidad,
       d.idordencompra, d.cantidad, d.precio, d.total, d.descuento, d.cantidad_atendida,
       d.cantidad - d.cantidad_atendida as pendiente, d.idunimed, d.descripcion, d.item,
       d.observacion, d.igv
from compras.detalle_orden_compra d
left join almacen.almacen a on a.idalmacen = d.idalmacen
left join almacen.unidad_medida u on u.codigo = d.idunimed;

create view compras.v_listar_ordenes_compra_det as
select o.idordencompra, o.fecha_emision, o.idproveedor, v.razon_social, o.estado, d.item,
       d.idproducto, coalesce(d.descripcion, p.descripcion) as descripcion, d.idunimed, d.cantidad,
       d.precio, d.total, d.cantidad_atendida
from compras.orden_compra o
join compras.detalle_orden_compra d on d.idordencompra = o.idordencompra
left join proveedor v on v.cod_proveedor = o.idproveedor
left join almacen.producto p on p.idproducto = d.idproducto;

-- Order lines still pending, to bring into a purchase.
create view compras.v_searchdetordencompra as
select d.idordencompra, d.item, d.idproducto, coalesce(d.descripcion, p.descripcion) as descripcion,
       d.idunimed, d.idalmacen, d.cantidad, d.cantidad_atendida,
       d.cantidad - d.cantidad_atendida as pendiente, d.precio, d.total, o.idproveedor, o.estado
from compras.detalle_orden_compra d
join compras.orden_compra o on o.idordencompra = d.idordencompra
left join almacen.producto p on p.idproducto = d.idproducto
where d.cantidad > d.cantidad_atendida;

create view compras.v_listar_documentos_x_orden_compra as
select distinct b.idordencompra, c.idcompra, c.fec_documento, c.tipo_comprobante, c.serie,
       c.nrocomprobante, c.total, c.estado
from compras.backorder b
join compras.compra c on c.idcompra = b.idcompra;

create view compras.v_listar_proveedores_backordes as
select o.idproveedor, v.razon_social, v.ruc, o.idordencompra, o.fecha_emision,
       count(*) as lineas_pendientes, sum(d.cantidad - d.cantidad_atendida) as cantidad_pendiente
from compras.orden_compra o
join compras.detalle_orden_compra d on d.idordencompra = o.idordencompra
left join proveedor v on v.cod_proveedor = o.idproveedor
where d.cantidad > d.cantidad_atendida
group by o.idproveedor, v.razon_social, v.ruc, o.idordencompra, o.fecha_emision;

-- Expense concepts and expenses.
create view compras.v_listar_conctos as
select idconcepto, glosa, estado, idtipo_concepto from compras.concepto_gasto;

create view compras.v_listar_conceptos_gastos as
select c.idconcepto, c.glosa, t.descripcion as tipo_concepto, c.idtipo_concepto, c.total, c.estado,
       c.cuenta_origen, c.cuenta_destino, c.codigo_detalle, c.fecha
from compras.concepto_gasto c
left join compras.tipo_concepto t on t.idtipo_concepto = c.idtipo_concepto;

create view compras.v_listar_detalle_gastos as
select g.idcompra, g.item, g.idconcepto, c.glosa as concepto, g.glosa, g.cantidad, g.precio,
       g.descuento, g.igv, g.total, g.afecto, g.centro_costo, g.observacion, g.anio, g.idmes
from compras.detalle_gasto g
join compras.concepto_gasto c on c.idconcepto = g.idconcepto;

create view compras.v_listar_gastos_detallados as
select h.idcompra, h.fec_documento, h.tipo_comprobante, h.serie, h.nrocomprobante, h.idproveedor,
       v.razon_social, g.item, g.idconcepto, c.glosa as concepto, g.glosa, g.cantidad, g.precio,
       g.igv, g.total, h.total as total_documento, h.estado, g.anio, g.idmes
from compras.detalle_gasto g
join compras.compra h on h.idcompra = g.idcompra
join compras.concepto_gasto c on c.idconcepto = g.idconcepto
left join proveedor v on v.cod_proveedor = h.idproveedor;
