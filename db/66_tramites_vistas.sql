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
