-- Views of the service area (issue 12).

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
