-- Views of the service area.

-- Clients with their addresses, to pick the client of a cita.
create view servicios.v_listar_clentes as
select c.idcliente, c.nro_documento, c.nombre, d.iddircliente, d.direccion, d.idruta, c.telefono
from cliente c left join dircliente d on d.idcliente = c.idcliente;

create view servicios.v_listar_citas as
select ci.idcita, ci.idtienda, ci.fecha_emision, ci.idcliente, c.nombre as cliente, ci.placa, ci.modelo,
       ci.idtipo_servicio, ts.nombre as tipo_servicio, ci.detalle_problema, ci.fec_recepcion,
       ci.hora_recepcion, ci.fec_entrega, ci.hora_entrega, ci.estado, ci.observaciones,
       ci.iddircliente, ci.idruta
from servicios.cita ci
left join cliente c on c.idcliente = ci.idcliente
left join servicios.tipo_servicio ts on ts.codigo = ci.idtipo_servicio;

create view servicios.v_listar_requerimiento as
select r.idrequerimiento, r.descripcion, r.idcategoria, r.cantidad, r.idcita, r.idtienda,
       r.fecha_emision, r.idpersonal, r.idusuario
from servicios.requerimiento r;

create view servicios.v_listar_garantias as
select g.idgarantia, g.idtienda, g.fecha, g.idcliente, c.nombre as cliente, g.idproducto,
       p.descripcion as producto, g.serie, g.descripcion, g.estado, g.idusuario
from servicios.garantia g
left join cliente c on c.idcliente = g.idcliente
left join almacen.producto p on p.idproducto = g.idproducto;

-- In the order of the screen's detail model: date, gestion, series, warranty, number, store, user.
create view servicios.v_listar_det_garantias as
select d.fec_proceso, d.gestion, g.serie, d.idgarantia, d.iddetalle, d.idtienda, d.idusuario
from servicios.gestion_garantia d join servicios.garantia g on g.idgarantia = d.idgarantia;

create view servicios.v_listarfallas as
select idfalla, nombre, estado, idusuario from servicios.falla;

create view servicios.v_listar_soluciones as
select s.idsolucion, s.idfalla, f.nombre as falla, s.nombre, s.estado, s.idusuario
from servicios.solucion s join servicios.falla f on f.idfalla = s.idfalla;

create view servicios.v_listar_servicios as
select s.anio, s.mes, s.idservicio, s.seriedoc, s.numero, s.fecha, s.idcliente, c.nombre as cliente,
       c.nro_documento, s.idtienda, s.idtipo_servicio, ts.nombre as tipo_servicio, s.idpersonal,
       s.idprioridad, p.nombre as prioridad, s.idestado, e.nombre as estado_operacion, s.subtotal, s.igv,
       s.total, s.acuenta, s.estado, s.anulado, s.garantia, s.idcita, s.idtienda_cita, s.observaciones,
       s.iddircliente, s.idruta, s.iddivisa, s.fec_terminado
from servicios.servicio s
left join cliente c on c.idcliente = s.idcliente
left join servicios.tipo_servicio ts on ts.codigo = s.idtipo_servicio
left join servicios.prioridad p on p.idprioridad = s.idprioridad
left join servicios.estado_operacion e on e.idestado = s.idestado;

-- The lines of a service in the layout of the screen's detail model, the one GrabarServicio reads
-- back ([4] is 'E' for a saved line).
create view servicios.v_listar_detalle_servicio as
select d.nro_item as item, d.idproducto, d.descripcion, d.precio, 'E'::varchar as est, d.serie,
       d.cantidad, d.marca, d.modelo, d.color, d.idfalla, d.fec_recepcion, d.fec_prevista,
       d.hora_prevista, d.falla, d.observaciones, d.nro_item, pr.descripcion as producto,
       trim(pe.nombre || ' ' || coalesce(pe.nom_paterno, '')) as tecnico, d.accesorios, d.idpersonal,
       d.anio, d.mes, d.iddetalle, d.idservicio, d.idtipo_servicio, d.idprioridad, d.idestado,
       d.garantia, d.nro_informe, d.idusuario, d.estado, d.fec_terminado, d.fecha_entrega,
       d.serv_garantia, d.entregado_por, d.informe
from servicios.det_servicio d
left join almacen.producto pr on pr.idproducto = d.idproducto
left join personal pe on pe.cod_personal = d.idpersonal;

-- Jobs of the lines of a service, in the layout of the screen's job model ([2] state, [4] job).
create view servicios.v_listar_trabajos_servicios as
select t.iddetalle, tr.nombre, t.estado, t.idservicio, t.idtrabajo, t.idtrabajo as idtrab_servicio,
       t.anio, t.mes
from servicios.trabajo_servicio t join servicios.trabajos tr on tr.idtrabajo = t.idtrabajo;

-- Items checked in with the lines of a service, in the layout of the screen's inventory model
-- ([2] remark, [4] item, [5] state).
create view servicios.v_listar_inv_prod_servi as
select i.iddetalle, ip.nombre, i.observacion, i.idservicio, i.idinv, i.estado, i.anio, i.mes
from servicios.inventario_servicio i join servicios.inv_producto ip on ip.idinv = i.idinv;

create view servicios.v_listar_det_invt_serv as
select i.anio, i.mes, i.idservicio, i.iddetalle, d.descripcion as producto, d.serie, i.idinv,
       ip.nombre, i.estado, i.observacion
from servicios.inventario_servicio i
join servicios.inv_producto ip on ip.idinv = i.idinv
join servicios.det_servicio d using (anio, mes, idservicio, iddetalle);

-- A service with its lines, for printing.
create view servicios.v_listar_servicios_report as
select s.anio, s.mes, s.idservicio, s.seriedoc, s.numero, s.fecha, c.nombre as cliente, c.nro_documento,
       c.telefono, dc.direccion, s.idtienda, ts.nombre as tipo_servicio, s.subtotal, s.igv, s.total,
       s.acuenta, d.iddetalle, d.idproducto, d.descripcion, d.serie, d.marca, d.modelo, d.cantidad,
       d.precio, d.falla, d.accesorios, d.observaciones, d.fec_prevista, d.idpersonal, s.usuario_encargado,
       s.idestado, s.anulado
from servicios.servicio s
join servicios.det_servicio d using (anio, mes, idservicio)
left join cliente c on c.idcliente = s.idcliente
left join dircliente dc on dc.iddircliente = s.iddircliente
left join servicios.tipo_servicio ts on ts.codigo = s.idtipo_servicio;

-- A cita with its requirements, for the appointment sheet.
create view servicios.v_listaras_citas_plantilla as
select ci.idcita, ci.idtienda, ci.fecha_emision, c.nombre as cliente, c.nro_documento, c.telefono,
       dc.direccion, ci.placa, ci.modelo, ts.nombre as tipo_servicio, ci.detalle_problema,
       ci.fec_recepcion, ci.hora_recepcion, ci.fec_entrega, ci.hora_entrega, ci.observaciones,
       r.idrequerimiento, r.descripcion as requerimiento, r.cantidad, ci.estado
from servicios.cita ci
left join servicios.requerimiento r on r.idcita = ci.idcita
left join cliente c on c.idcliente = ci.idcliente
left join dircliente dc on dc.iddircliente = ci.iddircliente
left join servicios.tipo_servicio ts on ts.codigo = ci.idtipo_servicio;

-- Technicians and the service lines they hold.
create view servicios.v_listar_tecnicos_serv as
select pe.cod_personal, trim(pe.nombre || ' ' || coalesce(pe.nom_paterno, '') || ' ' || coalesce(pe.nom_materno, '')) as tecnico,
       count(d.iddetalle) as asignados,
       count(d.iddetalle) filter (where d.fec_terminado is null or d.fec_terminado = '') as pendientes
from personal pe join servicios.det_servicio d on d.idpersonal = pe.cod_personal
group by pe.cod_personal, pe.nombre, pe.nom_paterno, pe.nom_materno;

-- Citas no service has taken up yet.
create view servicios.listar_citas_pendientes as
select ci.idcita, ci.idtienda, ci.fecha_emision, ci.idcliente, c.nombre as cliente, ci.placa, ci.modelo,
       ci.fec_recepcion, ci.hora_recepcion, ci.detalle_problema, ci.estado
from servicios.cita ci left join cliente c on c.idcliente = ci.idcliente
where not exists (select 1 from servicios.servicio s where s.idcita = ci.idcita
                  and s.idtienda_cita is not distinct from ci.idtienda and s.anulado <> 'S');

create view servicios.v_listar_servicios_pedido as
select sp.anio, sp.mes, sp.idservicio, sp.idpedido, sp.idconcepto, sp.idtienda, sp.serv_ped,
       s.idcliente, c.nombre as cliente, s.total, s.anulado
from servicios.servicio_pedido sp
join servicios.servicio s using (anio, mes, idservicio)
left join cliente c on c.idcliente = s.idcliente;

create view servicios.v_listar_componetes_detalle as
select idcomponente, nombre, cantidad, estado, iddetalle, idservicio, anio, mes
from servicios.componente_detalle;

-- The states each service line went through.
create view servicios.v_listar_estacion as
select e.anio, e.mes, e.idservicio, e.iddetalle, e.idestado, eo.nombre as estado, e.fecha, e.idusuario
from servicios.estado_det_servicio e left join servicios.estado_operacion eo on eo.idestado = e.idestado;

-- Lines and amounts handled by each technician a month.
create view servicios.v_listar_rpt_productividad_tecnicos as
select d.anio, d.mes, d.idpersonal, trim(pe.nombre || ' ' || coalesce(pe.nom_paterno, '')) as tecnico,
       count(*) as servicios, count(*) filter (where d.fec_terminado <> '') as terminados,
       sum(coalesce(d.precio, 0) * coalesce(d.cantidad, 1)) as importe
from servicios.det_servicio d
join servicios.servicio s using (anio, mes, idservicio)
left join personal pe on pe.cod_personal = d.idpersonal
where s.anulado <> 'S'
group by d.anio, d.mes, d.idpersonal, pe.nombre, pe.nom_paterno;

create view servicios.v_listar_servicios_cliente as
select s.idcliente, c.nombre as cliente, c.nro_documento, c.telefono, s.anio, s.mes, s.idservicio,
       s.fecha, d.iddetalle, d.descripcion, d.serie, d.falla, d.idestado, s.total, s.anulado
from servicios.servicio s
join servicios.det_servicio d using (anio, mes, idservicio)
left join cliente c on c.idcliente = s.idcliente;

-- Delivered service lines, for the satisfaction calls.
create view servicios.v_listar_servicios_encuetas_tsi as
select s.anio, s.mes, s.idservicio, s.idtienda, c.nombre as cliente, c.telefono, d.iddetalle,
       d.descripcion, d.serie, d.fecha_entrega, d.entregado_por, d.idpersonal, s.usuario_encargado,
       s.tlf_usuario
from servicios.servicio s
join servicios.det_servicio d using (anio, mes, idservicio)
left join cliente c on c.idcliente = s.idcliente
where d.fecha_entrega is not null and d.fecha_entrega <> '' and s.anulado <> 'S';

create view nort_servicios.v_listar_servicios as
select s.idservicio, s.idtienda, s.fecha, s.idcliente, c.nombre as cliente, c.nro_documento, s.iddircliente,
       s.cod_usuario, ct.nombre as contacto, ct.nro_documento as dni_contacto, ct.telefono as tlf_contacto,
       s.idtipo_servicio, ts.nombre as tipo_servicio, s.idpersonal, s.idserie, sp.idproducto, sp.serie,
       sp.nro_chasis, sp.nro_motor, sp.color, s.observaciones, s.estado, s.anulado, s.fecha_entrega,
       s.entregado_por, s.informe, s.idusuario
from nort_servicios.servicio s
left join cliente c on c.idcliente = s.idcliente
left join contacto ct on ct.idrepresentante = s.cod_usuario
left join servicios.tipo_servicio ts on ts.codigo = s.idtipo_servicio
left join almacen.serie_producto sp on sp.idserie = s.idserie;

create view nort_servicios.v_listar_det_servicios as
select d.idservicio, d.idtienda, d.item, d.idproducto, p.descripcion as producto, d.idalmacen, d.cantidad,
       d.lista, d.precio, d.val_igv, d.total, d.porcent_igv, d.estate, d.subtotal, d.importe_bruto,
       d.descuento, d.idunimed, d.idtipos_precio, d.idlistaprecios, d.repuesto, d.accesorio,
       d.lubricante, d.servicio, d.estado_det, d.idpersonal
from nort_servicios.det_servicio d left join almacen.producto p on p.idproducto = d.idproducto;

create view nort_servicios.v_listar_trab_servicio as
select t.idservicio, t.idtienda, t.idtrabajo, tr.nombre, t.estado, t.observaciones
from nort_servicios.serv_trabajo t join servicios.trabajos tr on tr.idtrabajo = t.idtrabajo;

-- A service with its lines, for printing.
create view nort_servicios.v_listar_servicios_imp as
select s.idservicio, s.idtienda, s.fecha, s.cliente, s.nro_documento, s.contacto, s.dni_contacto,
       s.tlf_contacto, s.tipo_servicio, s.serie, s.nro_chasis, s.nro_motor, s.color, s.observaciones,
       d.item, d.idproducto, d.producto, d.cantidad, d.precio, d.total, s.estado, s.anulado
from nort_servicios.v_listar_servicios s
left join nort_servicios.v_listar_det_servicios d on d.idservicio = s.idservicio and d.idtienda = s.idtienda;
