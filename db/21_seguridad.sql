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
    idpersonal            integer,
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
    idtienda       integer,
    estado         varchar(10),
    predeterminado varchar(10),
    serie          varchar(20),
    cod_usuario    varchar(30)
);
