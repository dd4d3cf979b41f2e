-- Views of the procedures area (clsProcesos).

create view tramites.v_listar_procesos as
select p.idproc, p.nombre, p.estado, p.importe_total, p.idusuario
from tramites.proceso p;

create view tramites.v_listar_tramites as
select t.idtramite, t.nombre, t.estado, t.idproc, p.nombre as proceso, t.idusuario
from tramites.tramite t
left join tramites.proceso p on p.idproc = t.idproc;

create view tramites.v_listar_prerequitos as
select r.idprerequisito, r.nombre, r.estado, r.idusuario
from tramites.prerequisito r;

create view tramites.v_listar_requisitos_tramites as
select q.idprerequisito, p.nombre as prerequisito, q.idserie, q.idtramite, t.nombre as tramite,
       q.estado, q.observaciones, q.fecha, q.correl, q.idusuario
from tramites.requisito q
join tramites.prerequisito p on p.idprerequisito = q.idprerequisito
join tramites.tramite t on t.idtramite = q.idtramite;

create view tramites.v_listar_procesos_tramitaciones as
select pt.idtramite, t.nombre as tramite, t.idproc, p.nombre as proceso, pt.idserie, pt.correl,
       pt.fec_envio, pt.fec_recepcion, pt.fec_registro, pt.estado, pt.observaciones, pt.eliminado,
       pt.idtienda, pt.idusuario
from tramites.proceso_tramite pt
join tramites.tramite t on t.idtramite = pt.idtramite
left join tramites.proceso p on p.idproc = t.idproc;

create view tramites.v_listar_proceso_entregados as
select e.idserie, e.idproc, p.nombre as proceso, e.fec_entrega, e.idtienda, e.observaciones, e.estado,
       e.idusuario
from tramites.entrega e
join tramites.proceso p on p.idproc = e.idproc;

create view tramites.v_listar_placas as
select s.idserie, s.nro_placa, s.fec_placa, s.estado, s.observaciones, s.estado_serie
from tramites.serie_tramite s
where s.nro_placa is not null;

-- Deliveries with the plate of their series.
create view tramites.v_listar_tarjetas_entregadas as
select e.idserie, s.nro_placa, e.idproc, p.nombre as proceso, e.fec_entrega, e.idtienda,
       e.observaciones, e.estado
from tramites.entrega e
join tramites.proceso p on p.idproc = e.idproc
left join tramites.serie_tramite s on s.idserie = e.idserie;

-- The cost of each series' tramitaciones: the amount of the process of each tramite sent.
create view tramites.v_listar_costos_tramitaciones as
select pt.idserie, pt.idtramite, t.nombre as tramite, p.idproc, p.nombre as proceso, pt.correl,
       pt.fec_envio, p.importe_total
from tramites.proceso_tramite pt
join tramites.tramite t on t.idtramite = pt.idtramite
join tramites.proceso p on p.idproc = t.idproc
where not pt.eliminado;

-- What the tramite papers of a series print: its state, plate and the requirements met.
create view tramites.v_listar_impreciones_tramites as
select s.idserie, s.estado, s.nro_placa, s.fec_placa, s.observaciones, q.idtramite, t.nombre as tramite,
       p.nombre as prerequisito, q.estado as cumplido, q.correl
from tramites.serie_tramite s
left join tramites.requisito q on q.idserie = s.idserie
left join tramites.tramite t on t.idtramite = q.idtramite
left join tramites.prerequisito p on p.idprerequisito = q.idprerequisito;

-- The product series with their tramite state, plate and observations.
create view tramites.v_listar_productos_series_tramites as
select s.idserie, s.serie as nroserie, s.nro_chasis, s.nro_motor, s.color, s.anio_fabricacion,
       s.anio_modelo, s.idproducto, p.descripcion as producto, s.idalmacen, s.estado,
       st.estado as estado_tramite, st.nro_placa, st.fec_placa, st.observaciones, st.estado_serie
from almacen.serie_producto s
left join almacen.producto p on p.idproducto = s.idproducto
left join tramites.serie_tramite st on st.idserie = s.idserie;
-- The series sold, by receipt not annulled, with their customer and tramite state.
create view tramites.v_listar_clientes_tramites as
select sp.idserie, sp.nroserie, sp.nrochasis, sp.idproducto, f.idfacturacion, f.serie_documento,
       f.nro_documento, f.fecha_mov, f.idtienda, c.idcliente, c.nro_documento as doc_cliente,
       c.nombre as cliente, c.telefono, st.estado as estado_tramite, st.nro_placa, st.observaciones
from ventas.serie_pedido sp
join ventas.facturacion f on f.anulado = 'N'
     and (f.idfacturacion = sp.idfacturacion or (sp.idfacturacion is null and f.idpedido = sp.idpedido))
join cliente c on c.idcliente = f.idcliente
left join tramites.serie_tramite st on st.idserie::varchar = sp.idserie;

-- The SUNARP report of the series sold: the unit (make, engine, chassis, colour, years) and its
-- customer.
create view almacen.v_listar_series_reporte_sunart_clientes as
select ct.idserie, ct.nroserie, s.nro_motor, coalesce(s.nro_chasis, ct.nrochasis) as nro_chasis,
       s.color, s.anio_fabricacion, s.anio_modelo, ct.idproducto, p.descripcion as producto,
       ct.idfacturacion, ct.serie_documento, ct.nro_documento, ct.fecha_mov, ct.idtienda,
       ct.idcliente, ct.doc_cliente, ct.cliente, ct.telefono, ct.estado_tramite, ct.nro_placa
from tramites.v_listar_clientes_tramites ct
left join almacen.serie_producto s on s.idserie::varchar = ct.idserie
left join almacen.producto p on p.idproducto = ct.idproducto;

-- The series moved by transfer guides.
create view almacen.v_listar_series_traslados as
select g.idguia as idtransferencia, t.fecha_emision, t.serie, t.nrocomprobante, t.tipo, t.anulado,
       g.idserie, s.serie as nroserie, s.nro_chasis, s.nro_motor, s.color, s.idproducto,
       p.descripcion as producto, g.estado, g.fecha
from almacen.guia_serie g
join almacen.transferencia t on t.idtransferencia = g.idguia
left join almacen.serie_producto s on s.idserie::varchar = g.idserie
left join almacen.producto p on p.idproducto = s.idproducto;

-- What each receipt not annulled sold in spare parts (products without series).
create view ventas.v_listar_ventas_totales_repuestos as
select f.idfacturacion, f.fecha_mov, f.idtienda, f.serie_documento, f.nro_documento, f.idcliente,
       c.nombre as cliente, sum(d.cantidad) as cantidad, sum(d.total) as total
from ventas.facturacion f
join ventas.detalle_facturacion d on d.idfacturacion = f.idfacturacion
join almacen.producto p on p.idproducto = d.idproducto and not coalesce(p.inc_serie, false)
left join cliente c on c.idcliente = f.idcliente
where f.anulado = 'N'
group by f.idfacturacion, f.fecha_mov, f.idtienda, f.serie_documento, f.nro_documento, f.idcliente, c.nombre;
