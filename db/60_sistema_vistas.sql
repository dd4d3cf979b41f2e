-- Views of system settings and document series (milabex.layerdata.sistema, milabex.layerdata.archivo).

-- Company, branches and stores, in the order their save functions take the values.
create view v_empresa as
select cod_coop, nom_coop, ruc_coop, direccion, rpte_legal, estado, date_act, idusuario
from archivo.empresa;

create view v_sucursal as
select s.idsucursal, s.idempresa, s.nombre, s.estado, s.date_act, s.iddistrito, e.nom_coop as empresa,
       d.nombre as distrito
from archivo.sucursal s
join archivo.empresa e on e.cod_coop = s.idempresa
left join distrito d on d.codigo = s.iddistrito;

create view v_tienda as
select t.idtienda, t.idsucursal, t.iddistrito, t.nombre, t.direccion, t.observacion, t.estado, t.date_act,
       s.nombre as sucursal, d.nombre as distrito
from archivo.tienda t
join archivo.sucursal s on s.idsucursal = t.idsucursal
left join distrito d on d.codigo = t.iddistrito;

create view archivo.v_listado_tienda as
select t.idtienda, t.nombre, t.direccion, t.estado, t.idsucursal, s.nombre as sucursal, s.idempresa,
       e.nom_coop as empresa
from archivo.tienda t
join archivo.sucursal s on s.idsucursal = t.idsucursal
join archivo.empresa e on e.cod_coop = s.idempresa;

-- Stores with their full address.
create view archivo.v_listar_tienda_direccio as
select t.idtienda, t.nombre, t.direccion, t.iddistrito, d.nombre as distrito, p.nombre as provincia,
       dp.nombre as departamento
from archivo.tienda t
left join distrito d on d.codigo = t.iddistrito
left join provincia p on p.codigo = d.cod_prov
left join departamento dp on dp.iddpto = p.cod_dpto;

create view archivo.v_listadoempresas_tiendas as
select e.cod_coop, e.nom_coop, e.ruc_coop, s.idsucursal, s.nombre as sucursal, t.idtienda,
       t.nombre as tienda, t.direccion, t.estado
from archivo.empresa e
join archivo.sucursal s on s.idempresa = e.cod_coop
join archivo.tienda t on t.idsucursal = s.idsucursal;

-- IGV and exchange rates.
create view configuracion.v_listar_igv as
select i.iditemigv, i.valor, i.fecha_apertura, i.fecha_cierre, i.estado, i.idtienda, t.nombre as tienda
from configuracion.igv i
left join archivo.tienda t on t.idtienda = i.idtienda;

create view operaciones.v_listado_tipo_cambio as
select tc.idtipocambio, tc.fecha, tc.iddivisa, d.nombre as divisa, tc.compra, tc.venta, tc.estado,
       tc.idusuario, tc.predeterminado
from operaciones.tipo_cambio tc
join divisa d on d.iddivisa = tc.iddivisa;

-- Transactions and series of documents.
create view archivo.v_listar_transaccion as
select idtransaccion, nombre from archivo.transaccion;

create view archivo.v_listarconfiseries as
select cs.idconfigserie, cs.idtransaccion, tr.nombre as transaccion, cs.idtipcomprobante,
       tc.nombre as comprobante, cs.num_serie, cs.correlativo, cs.impresora, cs.serie_impr, cs.plantilla,
       cs.idtienda, t.nombre as tienda, cs.estado, cs.cod_usuario
from archivo.config_serie cs
join tipcomprobante tc on tc.idtipcomprobante = cs.idtipcomprobante
join archivo.tienda t on t.idtienda = cs.idtienda
left join archivo.transaccion tr on tr.idtransaccion = cs.idtransaccion;

create view operaciones.v_configracion_series as
select idtransaccion, idtipcomprobante, comprobante, num_serie, correlativo, idtienda, tienda, estado
from archivo.v_listarconfiseries;

-- The series and the next number of each.
create view archivo.v_listar_series_comprobantes as
select cs.idtransaccion, cs.idtipcomprobante, tc.nombre as comprobante, cs.num_serie,
       lpad((cs.correlativo + 1)::varchar, 8, '0') as siguiente, cs.idtienda, cs.estado
from archivo.config_serie cs
join tipcomprobante tc on tc.idtipcomprobante = cs.idtipcomprobante;

create view archivo.listar_series_comrobantes as
select idtipcomprobante, comprobante, num_serie, siguiente, idtransaccion, idtienda, estado
from archivo.v_listar_series_comprobantes;

-- Settings.
create view configuracion.v_list_config_sistema as
select idconfig, descripcion, operacion, estado, valor from configuracion.config_sistema;

-- The company's contacts (contacto), for clsDemo and clsContacto.Seleccionar.
create view contacto_emp as
select idrepresentante, nombre, direccion, nro_documento, telefono, celular, email, cargo, iddistrito
from contacto;

-- The company agenda (agenda_empresa) with whom each number belongs to.
create view archivo.v_listar_agenda_empresa as
select a.idagendaempresa, a.telefono as numero, a.tipo_com, a.cod_tipo_movil, m.nombre as tipo_movil, a.estado,
       a.cod_tienda, a.cod_proveedor, p.razon_social as proveedor, a.cod_cliente, c.nombre as cliente,
       a.cod_transportista, t.nombre as transportista, a.cod_representante, k.nombre as representante
from agenda_empresa a
left join tipo_movil m on m.codigo = a.cod_tipo_movil
left join proveedor p on p.cod_proveedor = a.cod_proveedor
left join cliente c on c.idcliente = a.cod_cliente
left join transportista t on t.idtransportista = a.cod_transportista
left join contacto k on k.idrepresentante = a.cod_representante;

-- Menu items (seguridad.item) with the description of their parent menu.
create view seguridad.v_listado_items as
select i.item, i.menu, i.descripcion, i.menu_item, i.item_orden, i.fk_codmenu, i.evento, p.descripcion as menu_padre
from seguridad.item i
left join seguridad.item p on p.item = i.fk_codmenu;

-- The items each user may open: by permission (rol false) or by a menu given as a role (rol
-- true); the columns DataMenuManager reads, as it builds them for the super administrator.
create view seguridad.lista_menus as
select i.item, i.menu, i.descripcion, i.menu_item, i.item_orden, i.fk_codmenu, i.evento, i.maximised, i.icono,
       false as rol, p.idusuario
from seguridad.permiso p
join seguridad.item i on i.item = p.item
where p.estado
union all
select i.item, i.menu, i.descripcion, i.menu_item, i.item_orden, i.fk_codmenu, i.evento, i.maximised, i.icono,
       true as rol, r.idusuario
from seguridad.rol_usuario r
join seguridad.item i on i.item = r.idmenu
where r.estado;

