-- Security: users, user types, menu items and permissions
-- (clsUsuario, clsTipoUsuario, clsPermisos, DataMenuManager).

-- Tables

create table seguridad.tipo_usuario (
    idtipo      serial primary key,
    nombre      varchar(60) not null,
    estado      varchar(10) default '1'
);

-- The users of the system. idusuario 0 is the super administrator of DataMenuManager.
-- clave and usuario are what the screens send as camp1 and camp2.
create table seguridad.usuario (
    idusuario             serial primary key,
    idpersonal            varchar(10),
    clave                 varchar(100),
    usuario               varchar(50) not null unique,
    nombre                varchar(100),
    online                varchar(10),
    palabra               varchar(100),
    std_user              varchar(10),
    cod_cargo             varchar(20),
    cargo                 varchar(60),
    aprobar_cred          varchar(10),
    genera_amortizaciones varchar(10),
    genera_descargos      varchar(10),
    genera_anticipos      varchar(10),
    anula_cuotas          varchar(10),
    anula_pagos           varchar(10),
    anula_doc_ventas      varchar(10),
    editar_cuotas         varchar(10),
    nro_serie_doc         varchar(20),
    idtipcomprobante      varchar(10),
    factura               varchar(20),
    boleta                varchar(20),
    recibo                varchar(20),
    estado                varchar(10) default '1',
    fecha_creacion        date default current_date,
    fecha_act             timestamp
);

-- Menu items (a menu is an item with menu_item false); read by DataMenuManager and the menu views.
create table seguridad.item (
    item        serial primary key,
    menu        varchar(60),
    descripcion varchar(100),
    menu_item   boolean default false,
    item_orden  integer,
    fk_codmenu  integer,
    evento      varchar(100),
    maximised   boolean default false,
    icono       varchar(100)
);

-- The items each user may open (sp_permisos, seguridad.sp_permisos).
create table seguridad.permiso (
    idusuario      integer not null references seguridad.usuario on delete cascade,
    item           integer not null references seguridad.item on delete cascade,
    idmenu         integer,
    estado         boolean default true,
    fecha_creacion date default current_date,
    primary key (idusuario, item)
);

-- The menus (roles) given to each user (sp_asignar_roles), read through seguridad.v_menus.
create table seguridad.rol_usuario (
    idusuario integer not null references seguridad.usuario on delete cascade,
    idmenu    integer not null references seguridad.item on delete cascade,
    fecha     date default current_date,
    estado    boolean default true,
    primary key (idusuario, idmenu)
);

-- The toolbar buttons of each user (sp_asignatoolbar).
create table seguridad.toolbar_usuario (
    idusuario integer not null references seguridad.usuario on delete cascade,
    item      integer not null references seguridad.item on delete cascade,
    estado    boolean default true,
    primary key (idusuario, item)
);

-- The cash boxes a user works with, by shift (sp_guardar_usuarios_caja).
create table seguridad.usuario_caja (
    idusuario      integer not null references seguridad.usuario on delete cascade,
    idcaja         integer not null,
    idturno        integer references turno,
    estado         varchar(10),
    predeterminado varchar(10),
    cod_usuario    varchar(30),
    primary key (idusuario, idcaja)
);

-- The warehouses a user works with (almacen.sp_guardar_almacen_usuario).
create table almacen.almacen_usuario (
    idalmacenusuario serial primary key,
    idalmacen        integer not null,
    idusuario        integer not null references seguridad.usuario on delete cascade,
    estado           varchar(10),
    predeterminado   boolean default false,
    cod_usuario      varchar(30),
    unique (idalmacen, idusuario)
);

-- The order series a user uses in each store (operaciones.sp_guardarseriepedidotienda).
create table operaciones.serie_pedido_tienda (
    idseriepedido  serial primary key,
    idusuario      integer not null references seguridad.usuario on delete cascade,
    idtienda       varchar(10),
    estado         varchar(10),
    predeterminado varchar(10),
    serie          varchar(20),
    cod_usuario    varchar(30)
);

-- Functions

-- clsUsuario.Insertar (op 1) and Actualizar (op 2). camp1 is the password, camp2 the login.
-- Insert answers '0' followed by the new idusuario, or '1' when the login is taken; update answers
-- '1' followed by the idusuario, '-102' when the user is missing, '-101' when the login is taken.
create or replace function seguridad.sp_guardarusuarios(
    p_op integer, p_idusuario varchar, p_idpersonal varchar, p_camp1 varchar, p_camp2 varchar,
    p_online varchar, p_palabra varchar, p_std_user varchar, p_cargo varchar, p_aprobar_cred varchar,
    p_genera_amortizaciones varchar, p_genera_descargos varchar, p_genera_anticipos varchar,
    p_anula_cuotas varchar, p_anula_pagos varchar, p_anula_doc_ventas varchar, p_editar_cuotas varchar,
    p_nro_serie_doc varchar, p_idtipcomprobante varchar, p_factura varchar, p_boleta varchar, p_recibo varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if p_op = 1 then
        if exists (select 1 from seguridad.usuario where usuario = p_camp2) then
            return '1';
        end if;
        insert into seguridad.usuario (idpersonal, clave, usuario, online, palabra, std_user, cargo,
            aprobar_cred, genera_amortizaciones, genera_descargos, genera_anticipos, anula_cuotas,
            anula_pagos, anula_doc_ventas, editar_cuotas, nro_serie_doc, idtipcomprobante, factura,
            boleta, recibo)
        values (p_idpersonal, p_camp1, p_camp2, p_online, p_palabra, p_std_user, p_cargo,
            p_aprobar_cred, p_genera_amortizaciones, p_genera_descargos, p_genera_anticipos, p_anula_cuotas,
            p_anula_pagos, p_anula_doc_ventas, p_editar_cuotas, p_nro_serie_doc, p_idtipcomprobante, p_factura,
            p_boleta, p_recibo)
        returning idusuario into v_id;
        return '0' || v_id;
    end if;
    v_id := p_idusuario::integer;
    if not exists (select 1 from seguridad.usuario where idusuario = v_id) then
        return '-102';
    end if;
    if exists (select 1 from seguridad.usuario where usuario = p_camp2 and idusuario <> v_id) then
        return '-101';
    end if;
    update seguridad.usuario set idpersonal = p_idpersonal, clave = p_camp1, usuario = p_camp2,
        online = p_online, palabra = p_palabra, std_user = p_std_user, cargo = p_cargo,
        aprobar_cred = p_aprobar_cred, genera_amortizaciones = p_genera_amortizaciones,
        genera_descargos = p_genera_descargos, genera_anticipos = p_genera_anticipos,
        anula_cuotas = p_anula_cuotas, anula_pagos = p_anula_pagos, anula_doc_ventas = p_anula_doc_ventas,
        editar_cuotas = p_editar_cuotas, nro_serie_doc = p_nro_serie_doc,
        idtipcomprobante = p_idtipcomprobante, factura = p_factura, boleta = p_boleta, recibo = p_recibo,
        fecha_act = now()
    where idusuario = v_id;
    return '1' || v_id;
end $$;

-- clsTipoUsuario.Insertar: op 1 inserts (cod_user, when given, is the idusuario), op 2 updates by
-- cod_user. Answers '0', '1' when the login (camp2) is taken, '2' when the user to update is missing.
create or replace function sp_usuarios(
    p_op integer, p_cod_user varchar, p_nombre varchar, p_cod_cargo varchar, p_cargo varchar,
    p_fecha_creacion varchar, p_std_user varchar, p_date_act varchar, p_camp1 varchar, p_camp2 varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from seguridad.usuario where usuario = p_camp2
               and idusuario is distinct from p_cod_user::integer) then
        return '1';
    end if;
    if p_op = 1 then
        insert into seguridad.usuario (idusuario, nombre, cod_cargo, cargo, fecha_creacion, std_user,
            fecha_act, clave, usuario)
        values (coalesce(p_cod_user::integer, nextval('seguridad.usuario_idusuario_seq')), p_nombre,
            p_cod_cargo, p_cargo, coalesce(p_fecha_creacion::date, current_date), p_std_user,
            p_date_act::timestamp, p_camp1, p_camp2);
        return '0';
    end if;
    update seguridad.usuario set nombre = p_nombre, cod_cargo = p_cod_cargo, cargo = p_cargo,
        fecha_creacion = coalesce(p_fecha_creacion::date, fecha_creacion), std_user = p_std_user,
        fecha_act = p_date_act::timestamp, clave = p_camp1, usuario = p_camp2
    where idusuario = p_cod_user::integer;
    if not found then
        return '2';
    end if;
    return '0';
end $$;

-- clsUsuario.Validar: op 1 answers the idusuario of the active user with that password (camp1) and
-- login (camp2), or '-1'; any other op answers '1' when the login exists, else '0'.
create or replace function seguridad.sp_validausuario(p_camp1 varchar, p_camp2 varchar, p_op integer)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if p_op = 1 then
        select idusuario into v_id from seguridad.usuario
        where usuario = p_camp2 and clave = p_camp1 and estado = '1';
        return coalesce(v_id::varchar, '-1');
    end if;
    return case when exists (select 1 from seguridad.usuario where usuario = p_camp2) then '1' else '0' end;
end $$;

-- clsUsuario.Activar: sets the state of user cod_user; '1' when the user is missing.
create or replace function sp_activar_user(p_estado varchar, p_cod_user varchar)
returns varchar language plpgsql as $$
begin
    update seguridad.usuario set estado = p_estado, fecha_act = now() where idusuario = p_cod_user::integer;
    return case when found then '0' else '1' end;
end $$;

-- clsUsuario (Insertar, Actualizar, ActualizarMenus, ActualizarRoles): gives menu p_idmenu to the
-- user, or sets its state when already given. '1' when the user or the menu is missing.
create or replace function seguridad.sp_asignar_roles(
    p_op integer, p_idusuario varchar, p_fecha varchar, p_idmenu integer, p_estado boolean)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from seguridad.usuario where idusuario = p_idusuario::integer)
       or not exists (select 1 from seguridad.item where item = p_idmenu) then
        return '1';
    end if;
    insert into seguridad.rol_usuario (idusuario, idmenu, fecha, estado)
    values (p_idusuario::integer, p_idmenu, coalesce(p_fecha::date, current_date), coalesce(p_estado, false))
    on conflict (idusuario, idmenu) do update
        set estado = excluded.estado, fecha = excluded.fecha;
    return '0';
end $$;

-- clsUsuario.AsginarToolbar: puts item p_item on the user's toolbar (or sets its state).
create or replace function seguridad.sp_asignatoolbar(p_idusuario varchar, p_item integer, p_estado boolean)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from seguridad.usuario where idusuario = p_idusuario::integer)
       or not exists (select 1 from seguridad.item where item = p_item) then
        return '1';
    end if;
    insert into seguridad.toolbar_usuario (idusuario, item, estado)
    values (p_idusuario::integer, p_item, coalesce(p_estado, false))
    on conflict (idusuario, item) do update set estado = excluded.estado;
    return '0';
end $$;

-- clsUsuario.Insertar and GuardaUsuarioCaja: links a cash box to the user; '1' when already linked.
create or replace function seguridad.sp_guardar_usuarios_caja(
    p_idturno varchar, p_idcaja integer, p_idusuario varchar, p_estado varchar,
    p_predeterminado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from seguridad.usuario_caja
               where idusuario = p_idusuario::integer and idcaja = p_idcaja) then
        return '1';
    end if;
    insert into seguridad.usuario_caja (idusuario, idcaja, idturno, estado, predeterminado, cod_usuario)
    values (p_idusuario::integer, p_idcaja, p_idturno::integer, p_estado, p_predeterminado, p_cod_usuario);
    return '0';
end $$;

-- clsUsuario.Insertar and GuardaUsuarioAlmacen: op 1 links a warehouse to the user ('1' when
-- already linked); op 2 updates link p_idalmacenusuario ('2' when missing).
create or replace function almacen.sp_guardar_almacen_usuario(
    p_op integer, p_idalmacenusuario varchar, p_idalmacen integer, p_estado varchar,
    p_cod_usuario varchar, p_idusuario varchar, p_predeterminado boolean)
returns varchar language plpgsql as $$
begin
    if p_op = 2 then
        update almacen.almacen_usuario set idalmacen = p_idalmacen, estado = p_estado,
            cod_usuario = p_cod_usuario, predeterminado = coalesce(p_predeterminado, false)
        where idalmacenusuario = p_idalmacenusuario::integer;
        return case when found then '0' else '2' end;
    end if;
    if exists (select 1 from almacen.almacen_usuario
               where idalmacen = p_idalmacen and idusuario = p_idusuario::integer) then
        return '1';
    end if;
    insert into almacen.almacen_usuario (idalmacen, idusuario, estado, predeterminado, cod_usuario)
    values (p_idalmacen, p_idusuario::integer, p_estado, coalesce(p_predeterminado, false), p_cod_usuario);
    return '0';
end $$;

-- clsUsuario.Insertar (op 1) and Actualizar (op 2): the user's order series in a store. An update
-- of a series the user does not have yet inserts it.
create or replace function operaciones.sp_guardarseriepedidotienda(
    p_op integer, p_idseriepedido varchar, p_idusuario varchar, p_idtienda varchar,
    p_estado varchar, p_predeterminado varchar, p_cod_user varchar, p_serie varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 2 then
        update operaciones.serie_pedido_tienda set idtienda = p_idtienda, estado = p_estado,
            predeterminado = p_predeterminado, cod_usuario = p_cod_user, serie = p_serie
        where idseriepedido = p_idseriepedido::integer and idusuario = p_idusuario::integer;
        if found then
            return '0';
        end if;
    end if;
    insert into operaciones.serie_pedido_tienda (idusuario, idtienda, estado, predeterminado, serie, cod_usuario)
    values (p_idusuario::integer, p_idtienda, p_estado, p_predeterminado, p_serie, p_cod_user);
    return '0';
end $$;

-- clsPermisos.Insertar: op 1 gives item p_item (of menu p_idmenu) to user cod_user, or sets its
-- state; any other op takes it away. '1' when the user or the item is missing.
create or replace function sp_permisos(
    p_op integer, p_cod_user varchar, p_item varchar, p_idmenu varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from seguridad.usuario where idusuario = p_cod_user::integer)
       or not exists (select 1 from seguridad.item where item = p_item::integer) then
        return '1';
    end if;
    if p_op = 1 then
        insert into seguridad.permiso (idusuario, item, idmenu, estado)
        values (p_cod_user::integer, p_item::integer, p_idmenu::integer, coalesce(p_estado::boolean, true))
        on conflict (idusuario, item) do update set idmenu = excluded.idmenu, estado = excluded.estado;
    else
        delete from seguridad.permiso where idusuario = p_cod_user::integer and item = p_item::integer;
    end if;
    return '0';
end $$;
