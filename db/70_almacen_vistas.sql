-- Views of the warehouse operations (milabex.layerdata.almacen). The callers add their own
-- "where ..." or "order by ..." tail.

-- Notes with their totals: entries (v_notaingreso), exits (v_notasalida).
create view almacen.v_notaingreso as
select m.id_movimiento, m.fecha, m.id_almacen, m.idmotivo, mo.nombre as motivo, m.observaciones,
       m.id_usuario, m.anulado,
       coalesce((select sum(d.imp_total) from almacen.detmovalmacen d where d.id_movimiento = m.id_movimiento), 0) as total
  from almacen.movalmacen m left join motivo mo on mo.codigo = m.idmotivo
 where m.tipo = 'I';

create view almacen.v_notasalida as
select m.id_movimiento, m.fecha, m.id_almacen, m.idmotivo, mo.nombre as motivo, m.observaciones,
       m.id_usuario, m.anulado,
       coalesce((select sum(d.imp_total) from almacen.detmovalmacen d where d.id_movimiento = m.id_movimiento), 0) as total
  from almacen.movalmacen m left join motivo mo on mo.codigo = m.idmotivo
 where m.tipo = 'S';

-- Entry notes in force, as the reference of a purchase.
create view almacen.v_notaingreso_refcompra as
select id_movimiento, fecha, id_almacen, observaciones, id_usuario, total
  from almacen.v_notaingreso where anulado = 'N';

-- Exit notes in force, as the reference of an invoice.
create view almacen.v_nota_salida_facturacion as
select id_movimiento, fecha, id_almacen, observaciones, id_usuario, total
  from almacen.v_notasalida where anulado = 'N';

-- Lines of the notes of either kind.
create view almacen.v_detnotaingreso as
select d.id_movimiento, m.tipo, d.item, d.id_producto, coalesce(p.descripcion, d.descripcion) as descripcion,
       d.id_unidadkardex, d.id_unidadingreso, d.cantidad, d.costo_unitario, d.valor_venta, d.imp_igv,
       d.imp_total, d.id_almacen, m.anulado
  from almacen.detmovalmacen d join almacen.movalmacen m on m.id_movimiento = d.id_movimiento
  left join almacen.producto p on p.idproducto = d.id_producto;

-- Lines of the exit notes with their header.
create view almacen.v_notasalidadet as
select d.id_movimiento, m.fecha, m.id_almacen, m.observaciones, d.item, d.id_producto,
       coalesce(p.descripcion, d.descripcion) as descripcion, d.id_unidadkardex, d.cantidad,
       d.costo_unitario, d.imp_total, m.anulado
  from almacen.detmovalmacen d join almacen.movalmacen m on m.id_movimiento = d.id_movimiento
  left join almacen.producto p on p.idproducto = d.id_producto
 where m.tipo = 'S';

-- Serial numbers that entry notes registered.
create view almacen.v_serie_movalmacen as
select s.id_movalmacen, s.idserie, s.idproducto, p.descripcion, s.serie, s.nro_chasis, s.nro_motor,
       s.color, s.idalmacen, s.estado
  from almacen.serie_producto s join almacen.producto p on p.idproducto = s.idproducto
 where s.id_movalmacen is not null;

-- Remission guides and their lines.
create view almacen.v_listar_guias_remision_1 as
select g.idguiaremision, g.fecha_emision, g.serie, g.nrocomprobante, g.idcliente, g.idmotivo,
       mo.nombre as motivo, g.idtransportista, g.idfacturacion, g.idtienda, g.total, g.estado,
       g.anulado, g.direc_partida, g.fec_inicio_traslado, g.idusuario
  from almacen.guia_remision g left join motivo mo on mo.codigo = g.idmotivo;

create view almacen.v_listar_detalle_guia_remision as
select d.idguiaremision, d.item, d.idproducto, p.descripcion, d.idunimed, d.cantidad, d.importe,
       d.dscto_importe, d.dscto_porcentaje, d.idalmacen, d.idfacturabasedet, d.nroitem, d.idfacturacion
  from almacen.guia_remision_detalle d left join almacen.producto p on p.idproducto = d.idproducto;

-- Inventories, their counted lines and the stock beside them.
create view almacen.v_listar_cab_inventario as
select i.idinventario, i.fecha, i.idalmacen, i.descripcion, i.estado, i.idusuario,
       (select count(*) from almacen.inventario_detalle d where d.idinventario = i.idinventario) as lineas
  from almacen.inventario i;

create view almacen.v_listar_prodc_inventario_inic as
select d.idinventario, d.item, d.idproducto, p.descripcion, d.idunimed, d.cantidad, d.costo, d.total,
       d.idalmacen, coalesce(s.stock, 0) as stock
  from almacen.inventario_detalle d join almacen.inventario i on i.idinventario = d.idinventario
  left join almacen.producto p on p.idproducto = d.idproducto
  left join almacen.almacen_producto s on s.idalmacen = coalesce(d.idalmacen, i.idalmacen)
       and s.idproducto = d.idproducto and s.idunimed = d.idunimed;

-- Stock of each product in each warehouse, valued at average cost.
create view almacen.v_listar_productos_almacen as
select s.idalmacen, s.idproducto, p.descripcion, s.idunimed, s.stock, s.costo_promedio,
       s.stock * s.costo_promedio as valor, p.cod_grupo, p.cod_subgrupo, p.cod_marca
  from almacen.almacen_producto s join almacen.producto p on p.idproducto = s.idproducto;

create view almacen.v_listar_inv_valorizado as
select idalmacen, idproducto, descripcion, idunimed, stock, costo_promedio, valor
  from almacen.v_listar_productos_almacen;

-- Serial numbers (motorcycles and the like) in stock in each warehouse.
create view almacen.v_stok_almacen_motos as
select s.idalmacen, s.idproducto, p.descripcion, s.serie, s.nro_chasis, s.nro_motor, s.color,
       s.anio_fabricacion, s.anio_modelo, s.idserie
  from almacen.serie_producto s join almacen.producto p on p.idproducto = s.idproducto
 where s.estado = '1';

-- Initial inventories. clsInventarios reads quantity, cost and total at 8, 9 and 10 and the
-- row's id at 14.
create view almacen.v_listar_ivn_incial as
select i.idalmacen, i.fec_proceso, i.idproducto, p.descripcion, i.idunimed, i.idusuario, i.estado,
       p.cod_grupo, i.cantidad, i.costo, i.total, i.consolidado, coalesce(s.stock, 0) as stock,
       p.inc_serie, i.idinv_inicial
  from almacen.inv_inicial i join almacen.producto p on p.idproducto = i.idproducto
  left join almacen.almacen_producto s on s.idalmacen = i.idalmacen and s.idproducto = i.idproducto
       and s.idunimed = i.idunimed;

create view almacen.v_listar_inv_inicial as
select idalmacen, idproducto, descripcion, idunimed, cantidad, costo, total, consolidado, fec_proceso,
       idinv_inicial
  from almacen.v_listar_ivn_incial;

-- Prices of each product with their margin over cost.
create view almacen.v_listar_precio_margenes as
select pp.idproducto, p.descripcion, pp.idunimed, pp.idlista_precio, pp.idtipos_precio, pp.costo,
       pp.porcent_utilidad, pp.pvp, pp.pvp - pp.costo as margen
  from almacen.precio_producto pp join almacen.producto p on p.idproducto = pp.idproducto;

-- Branches and their stores (clsTransferencias.v_listar_sucursal_tienda).
create view archivo.v_listar_sucursal_tienda as
select s.idempresa, s.idsucursal, s.nombre as sucursal, t.idtienda, t.nombre as tienda, t.direccion,
       t.estado
  from archivo.tienda t join archivo.sucursal s on s.idsucursal = t.idsucursal;

-- Vouchers in force that no guide in force names (clsGuiaremision.v_listar_comprobantes_guias_remision).
create view ventas.v_listar_ventas_sin_guias as
select f.idfacturacion, f.fecha_mov, f.idtipcomprobante, f.serie_documento, f.nro_documento, f.idcliente,
       f.monto_total, f.idtienda
  from ventas.facturacion f
 where f.anulado = 'N'
   and not exists (select 1 from almacen.guia_remision g where g.idfacturacion = f.idfacturacion and g.anulado = 'N');
