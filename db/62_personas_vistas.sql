-- Views of the parties (22_personas.sql): clients, contacts, suppliers, personnel and routes.

-- Contacts with the clients they belong to (a contact of no client gives one row without client).
-- clsCliente and clsContacto read the document at index 1 and the name at 2.
create view v_listarcontactocliente as
select k.idrepresentante, k.nro_documento, k.nombre, k.direccion, k.telefono, cc.idcliente,
       c.nombre as cliente, cc.estado, cc.contac_principal, cc.fecha
from contacto k
left join contacto_cliente cc on cc.idrepresentante = k.idrepresentante
left join cliente c on c.idcliente = cc.idcliente;

create view ventas.v_listarcontactocliente as
select * from v_listarcontactocliente;

-- Contacts with the suppliers they belong to (document at index 1, name at 2).
create view v_listadocontacto as
select k.idrepresentante, k.nro_documento, k.nombre, k.direccion, k.telefono, cp.cod_proveedor,
       p.razon_social, cp.representante, cp.estado
from contacto k
left join contactoproveedor cp on cp.idrepresentante = k.idrepresentante
left join proveedor p on p.cod_proveedor = cp.cod_proveedor;

-- Guarantors of each client.
create view v_listagarantecliente as
select k.idrepresentante, k.nro_documento, k.nombre, k.direccion, k.telefono, a.idcliente,
       c.nombre as cliente, a.estado, k.ocupacion, k.centro_trabajo, k.ing_mensual, k.estadocivil
from aval_cliente a
join contacto k on k.idrepresentante = a.idrepresentante
join cliente c on c.idcliente = a.idcliente;

-- Clients with their catalogs' names.
create view v_listarcliente as
select c.idcliente, c.nro_documento, c.nombre, c.telefono, c.email, c.web, c.idtipcliente,
       t.nombre as tipocliente, c.idcategoria, g.nombre as categoria, c.idtipodocumento,
       d.nombre as tipodocumento, c.idruta, r.nombre as ruta, c.idactividad, a.nombre as actividad,
       c.tipopersona, c.concientizado, c.agenteperceptor, c.idaval, c.deuda_confidencial, c.estadocivil,
       c.sexo, c.no_apto_credito, c.copropietario, c.codigo_ref, c.fecha_act, c.estado
from cliente c
left join ventas.tipcliente t on t.idtipcliente = c.idtipcliente
left join categoriacliente g on g.idcategoria = c.idcategoria
left join ventas.tipo_documento d on d.idtipodocumento = c.idtipodocumento
left join ventas.ruta r on r.codigo = c.idruta
left join atividad_economica a on a.idactividad = c.idactividad;

-- Clients with their first address.
create view v_listadocliente as
select c.idcliente, c.nro_documento, c.nombre, d.iddircliente, d.direccion, c.telefono, c.email,
       c.idruta, r.nombre as ruta, c.idtipcliente, c.estado
from cliente c
left join dircliente d on d.iddircliente = (select min(iddircliente) from dircliente x where x.idcliente = c.idcliente)
left join ventas.ruta r on r.codigo = c.idruta;

-- Clients, one row per address.
create view ventas.v_listar_clientes as
select c.idcliente, c.nro_documento, c.nombre, d.iddircliente, d.direccion, coalesce(d.idruta, c.idruta) as idruta,
       c.telefono, c.email, c.idtipcliente, c.estado
from cliente c
left join dircliente d on d.idcliente = c.idcliente;

create view ventas.v_cliente as
select c.idcliente, c.nro_documento, c.nombre, c.telefono, c.email, c.web, c.idtipcliente, c.idcategoria,
       c.idtipodocumento, c.idruta, c.tipopersona, c.estado
from cliente c;

create view ventas.v_listar_clientes_report as
select c.idcliente, c.nro_documento, c.nombre, d.direccion, c.telefono, c.email, t.nombre as tipocliente,
       g.nombre as categoria, r.nombre as ruta, z.nombre as zona, c.estado
from cliente c
left join dircliente d on d.iddircliente = (select min(iddircliente) from dircliente x where x.idcliente = c.idcliente)
left join ventas.tipcliente t on t.idtipcliente = c.idtipcliente
left join categoriacliente g on g.idcategoria = c.idcategoria
left join ventas.ruta r on r.codigo = c.idruta
left join zona z on z.codigo = r.cod_zona;

-- Clients with the credit lines they hold (the state 'A' lines).
create view ventas.v_listado_estado_cuenta_cliente as
select c.idcliente, c.nro_documento, c.nombre, c.telefono,
       coalesce((select sum(l.line_credito) from linea_credito_cliente l
                  where l.idcliente = c.idcliente and l.estado = 'A'), 0) as linea_credito,
       c.no_apto_credito, c.estado
from cliente c;

-- Client addresses.
create view v_listardireccioncliente as
select d.iddircliente, d.idcliente, c.nombre as cliente, d.direccion, d.idruta, r.nombre as ruta,
       d.referencias, d.estado, d.ocupacion, d.profesion, d.edad, d.trabajo_actual, d.direccion_trabajo,
       d.cargo, d.antiguedad, d.situacion_vivienda
from dircliente d
join cliente c on c.idcliente = d.idcliente
left join ventas.ruta r on r.codigo = d.idruta;

create view v_listadodireccioncliente as
select d.iddircliente, d.direccion, d.idcliente, c.nro_documento, c.nombre as cliente, d.idruta,
       r.nombre as ruta, r.cod_zona, d.referencias, d.estado
from dircliente d
join cliente c on c.idcliente = d.idcliente
left join ventas.ruta r on r.codigo = d.idruta;

create view ventas.v_listar_direccion_cliente as
select d.iddircliente, d.direccion, d.idcliente, c.nombre as cliente, d.idruta, r.nombre as ruta, d.estado
from dircliente d
join cliente c on c.idcliente = d.idcliente
left join ventas.ruta r on r.codigo = d.idruta;

create view ventas.v_direccion as
select d.iddircliente, d.idcliente, d.direccion, d.referencias, d.idruta, d.estado
from dircliente d;

create view ventas.v_listar_direcciones_clientes_std_cuentas as
select d.iddircliente, d.idcliente, c.nro_documento, c.nombre, d.direccion, d.idruta, r.nombre as ruta,
       c.telefono, d.estado
from dircliente d
join cliente c on c.idcliente = d.idcliente
left join ventas.ruta r on r.codigo = d.idruta;

-- Personnel.
create view v_listadopersonal as
select p.cod_personal, p.dni, p.nombre, p.nom_paterno, p.nom_materno,
       trim(p.nombre || ' ' || coalesce(p.nom_paterno, '') || ' ' || coalesce(p.nom_materno, '')) as nombre_completo,
       p.direccion, p.telefono, p.email, p.ruc, p.fecha_ingreso, p.fecha_salida, p.fec_nac, p.cod_barra,
       p.cod_area, a.nombre as area, p.cod_cargo, g.nombre as cargo, p.situacion_laboral, p.estado
from personal p
left join area a on a.codigo = p.cod_area
left join cargo g on g.codigo = p.cod_cargo;

create view v_listadopersonalasignado as
select p.cod_personal,
       trim(p.nombre || ' ' || coalesce(p.nom_paterno, '') || ' ' || coalesce(p.nom_materno, '')) as nombre_completo,
       p.cod_area, a.nombre as area, p.cod_cargo, g.nombre as cargo, p.cod_estadcivil, p.cod_gradintruccion,
       p.cod_lugtrab, p.cod_profesion, p.cod_sexo, p.cod_turno, t.nombre as turno, p.estado, p.dni
from personal p
left join area a on a.codigo = p.cod_area
left join cargo g on g.codigo = p.cod_cargo
left join turno t on t.idturno = p.cod_turno;

-- Personnel with their job titles (the caller filters the sales ones).
create view personal.v_listar_personal_ventas as
select p.cod_personal,
       trim(p.nombre || ' ' || coalesce(p.nom_paterno, '') || ' ' || coalesce(p.nom_materno, '')) as nombre_completo,
       p.dni, p.cod_cargo, g.nombre as cargo, p.cod_area, p.estado
from personal p
left join cargo g on g.codigo = p.cod_cargo;

create view ventas.v_listar_vendedores as
select p.cod_personal,
       trim(p.nombre || ' ' || coalesce(p.nom_paterno, '') || ' ' || coalesce(p.nom_materno, '')) as vendedor,
       p.dni, p.cod_cargo, g.nombre as cargo, p.estado
from personal p
left join cargo g on g.codigo = p.cod_cargo;

-- Personnel of each store.
create view archivo.v_tienda_personal as
select t.idtienda, t.cod_personal,
       trim(p.nombre || ' ' || coalesce(p.nom_paterno, '') || ' ' || coalesce(p.nom_materno, '')) as nombre_completo,
       p.dni, t.estado
from archivo.tienda_personal t
join personal p on p.cod_personal = t.cod_personal;

-- Routes.
create view ventas.v_listar_vendedor_ruta as
select v.codigo, r.nombre as ruta, v.cod_personal,
       trim(p.nombre || ' ' || coalesce(p.nom_paterno, '') || ' ' || coalesce(p.nom_materno, '')) as vendedor,
       v.estado, v.fecha
from ventas.vendedor_ruta v
join ventas.ruta r on r.codigo = v.codigo
join personal p on p.cod_personal = v.cod_personal;

create view ventas.v_listar_sectores as
select r.codigo, r.nombre, r.cod_zona, z.nombre as zona, z.cod_distrito, d.nombre as distrito, r.estado
from ventas.ruta r
left join zona z on z.codigo = r.cod_zona
left join distrito d on d.codigo = z.cod_distrito;

-- Suppliers.
create view v_listado_proveedores as
select p.cod_proveedor, p.ruc, p.razon_social, p.nom_comercial, p.email, p.cod_tipprov, t.nombre as tipo_proveedor,
       (select d.nomvia from dirproveedor d where d.cod_proveedor = p.cod_proveedor order by d.iddirproveedor limit 1) as direccion,
       (select a.telefono from agenda_empresa a where a.cod_proveedor = p.cod_proveedor
         order by a.idagendaempresa limit 1) as telefono,
       p.estado, p.cod_usuario
from proveedor p
left join tipo_proveedor t on t.codigo = p.cod_tipprov;

create view v_listado_prov_contac_emp as
select p.cod_proveedor, p.ruc, p.razon_social, k.idrepresentante, k.nombre, k.nro_documento, k.telefono,
       k.direccion, cp.representante, cp.estado
from contactoproveedor cp
join proveedor p on p.cod_proveedor = cp.cod_proveedor
join contacto k on k.idrepresentante = cp.idrepresentante;

create view v_listado_direcion_proveedor as
select d.iddirproveedor, d.cod_proveedor, p.razon_social, d.iddistrito, x.nombre as distrito, d.nomvia, d.estado
from dirproveedor d
join proveedor p on p.cod_proveedor = d.cod_proveedor
left join distrito x on x.codigo = d.iddistrito;

create view compras.v_listar_direcion_proveedor as
select * from v_listado_direcion_proveedor;

create view compras.v_dirproveedor as
select d.iddirproveedor, d.cod_proveedor, d.iddistrito, x.nombre as distrito, d.nomvia, d.estado
from dirproveedor d
left join distrito x on x.codigo = d.iddistrito;
