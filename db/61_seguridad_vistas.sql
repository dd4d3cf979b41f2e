-- Views of the security area (clsUsuario, clsTipoUsuario, clsPermisos, DataMenuManager).

-- Users (clsUsuario.Seleccionar 2, clsTipoUsuario.Seleccionar 2).
create view v_usuarios as
select u.idusuario, u.usuario, u.nombre, u.idpersonal, u.cod_cargo, u.cargo, u.std_user,
       u.online, u.estado, u.fecha_creacion, u.fecha_act
from seguridad.usuario u;

-- Users with their rights and the person they are (clsUsuario.Seleccionar 3, getUsuarios).
create view seguridad.v_listusuariospers as
select u.idusuario, u.usuario, u.nombre, u.idpersonal, u.cargo, u.estado, u.online, u.std_user,
       u.aprobar_cred, u.genera_amortizaciones, u.genera_descargos, u.genera_anticipos,
       u.anula_cuotas, u.anula_pagos, u.anula_doc_ventas, u.editar_cuotas, u.nro_serie_doc,
       u.idtipcomprobante, u.factura, u.boleta, u.recibo,
       p.nombre as nom_personal, p.nom_paterno, p.nom_materno, p.dni
from seguridad.usuario u
left join personal p on p.cod_personal = u.idpersonal;

create view v_listusuariospers as
select * from seguridad.v_listusuariospers;

-- Every user with the number of cash boxes, warehouses and menus given (clsUsuario.ListarUsuarios).
create view seguridad.v_listar_suarios_general as
select u.idusuario, u.usuario, u.nombre, u.cargo, u.estado, u.fecha_creacion,
       (select count(*) from seguridad.usuario_caja c where c.idusuario = u.idusuario) as cajas,
       (select count(*) from almacen.almacen_usuario a where a.idusuario = u.idusuario) as almacenes,
       (select count(*) from seguridad.rol_usuario r where r.idusuario = u.idusuario and r.estado) as menus
from seguridad.usuario u;

-- Active users in short (clsUsuario.v_listar_usuarios_res).
create view seguridad.v_listar_usuarios_res as
select u.idusuario, u.usuario, u.nombre, u.estado
from seguridad.usuario u;

-- Each user against each menu: column 0 says whether it is given, column 2 is the menu id
-- (clsUsuario.v_listar_Usuarios_roles feeds ActualizarRoles).
create view seguridad.v_listar_roles as
select coalesce(r.estado, false) as estado, i.descripcion, i.item as idmenu, u.idusuario, i.menu
from seguridad.usuario u
cross join seguridad.item i
left join seguridad.rol_usuario r on r.idusuario = u.idusuario and r.idmenu = i.item
where not coalesce(i.menu_item, false);

-- The items each user may open (clsPermisos.Seleccionar).
create view seguridad.v_permisos as
select p.idusuario, u.usuario, p.item, i.descripcion, i.menu, p.idmenu, p.estado, p.fecha_creacion
from seguridad.permiso p
join seguridad.usuario u on u.idusuario = p.idusuario
join seguridad.item i on i.item = p.item;

-- The menus given to each user (DataMenuManager.GetMenuByRoles).
create view seguridad.v_menus as
select r.idusuario as id_usuario, i.item as id_menu, i.menu, i.descripcion, i.item_orden,
       i.fk_codmenu, i.evento, i.maximised, i.icono
from seguridad.rol_usuario r
join seguridad.item i on i.item = r.idmenu
where r.estado;
