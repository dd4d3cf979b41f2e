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
