-- Parties: clients (with their addresses, contacts, guarantors and credit lines), contacts,
-- suppliers (addresses, contacts, banks, payment terms), the company agenda, personnel and
-- routes (clsCliente, clsContacto, clsPersonal, clsProveedor, clsProveedorBanco,
-- clsDirProveedor, clsContactoProveedor, clsCondicionPagoProveedor, clsRuta, clsAgendaEmpresa).

-- Tables

-- Small catalogs the client screens list.
create table estado_civil (
    codigo varchar(10) primary key,
    nombre varchar(60) not null
);

create table tipo_vivienda (
    codigo varchar(10) primary key,
    nombre varchar(60) not null
);

create table ventas.tipo_vivienda (
    codigo varchar(10) primary key,
    nombre varchar(60) not null
);

-- Sales routes, each in a zone.
create table ventas.ruta (
    codigo      varchar(10) primary key,
    cod_zona    varchar(10) references zona (codigo),
    nombre      varchar(100) not null,
    estado      varchar(10),
    cod_usuario varchar(20)
);

-- Personnel. Codes are six digits ('000001').
create table personal (
    cod_personal         varchar(10) primary key,
    cod_barra            varchar(30),
    nombre               varchar(60) not null,
    nom_paterno          varchar(60),
    nom_materno          varchar(60),
    direccion            varchar(200),
    fecha_ingreso        date,
    fecha_salida         date,
    dni                  varchar(15),
    fec_nac              date,
    email                varchar(100),
    carnet_essalud       varchar(30),
    telefono             varchar(30),
    lug_nac              varchar(100),
    fech_reingreso       date,
    porcent_prod         numeric(8,2),
    nro_hijos            integer,
    carga_fam            varchar(10),
    clav_asisten         varchar(30),
    hora_entrada         varchar(10),
    hora_salida          varchar(10),
    situacion_laboral    varchar(30),
    cuenta_banc          varchar(40),
    cod_afp              varchar(20),
    cod_afp_autogenerado varchar(30),
    ruc                  varchar(15),
    cod_ubigeo           varchar(10),
    estado               varchar(10),
    cod_usuario          varchar(20),
    foto                 varchar(200),
    -- Assignments to the general tables (sp_saveupdateasignacion_tab).
    cod_area             varchar(10) references area (codigo),
    cod_cargo            varchar(10) references cargo (codigo),
    cod_estadcivil       varchar(10),
    cod_gradintruccion   varchar(10),
    cod_lugtrab          varchar(10),
    cod_profesion        varchar(10),
    cod_sexo             varchar(10),
    cod_turno            integer references turno (idturno)
);

-- Personnel of each store (the store table belongs to issue 15).
create table archivo.tienda_personal (
    cod_personal varchar(10) not null references personal,
    idtienda     varchar(10) not null,
    estado       varchar(10),
    primary key (cod_personal, idtienda)
);

-- Sellers of each route.
create table ventas.vendedor_ruta (
    codigo       varchar(10) not null references ventas.ruta,
    cod_personal varchar(10) not null references personal,
    estado       varchar(10),
    fecha        timestamp default now(),
    primary key (codigo, cod_personal)
);

-- Contacts: representatives of clients and suppliers, and guarantors (avales).
create table contacto (
    idrepresentante    serial primary key,
    nombre             varchar(200) not null,
    direccion          varchar(200),
    nro_documento      varchar(20),
    telefono           varchar(30),
    celular            varchar(30),
    email              varchar(100),
    estadocivil        varchar(10),
    ocupacion          varchar(100),
    centro_trabajo     varchar(200),
    cargo              varchar(100),
    ing_mensual        numeric(12,2),
    fecha              timestamp default now()
);

create table cliente (
    idcliente          serial primary key,
    nro_documento      varchar(20),
    nombre             varchar(200) not null,
    email              varchar(100),
    web                varchar(100),
    fecha_act          timestamp default now(),
    idtipcliente       integer references ventas.tipcliente,
    idcategoria        integer references categoriacliente,
    tipopersona        varchar(20),
    concientizado      varchar(10),
    agenteperceptor    varchar(10),
    idaval             integer references contacto,
    deuda_confidencial varchar(10),
    idactividad        integer references atividad_economica,
    idtipodocumento    integer references ventas.tipo_documento,
    idruta             varchar(10) references ventas.ruta,
    estado             boolean default true,
    telefono           varchar(30),
    codigo_ref         varchar(30),
    estadocivil        varchar(10),
    sexo               varchar(10),
    no_apto_credito    varchar(10),
    copropietario      varchar(200)
);

-- Addresses of a client, each on a route.
create table dircliente (
    iddircliente       serial primary key,
    idcliente          integer not null references cliente,
    idruta             varchar(10) references ventas.ruta,
    direccion          varchar(250) not null,
    estado             varchar(10),
    referencias        varchar(250),
    ocupacion          varchar(100),
    profesion          varchar(100),
    edad               varchar(10),
    trabajo_actual     varchar(200),
    direccion_trabajo  varchar(250),
    cargo              varchar(100),
    antiguedad         varchar(30),
    situacion_vivienda varchar(30),
    tipo_direccion     varchar(30),
    centro_poblado     varchar(100)
);

-- Contacts of a client.
create table contacto_cliente (
    idcliente        integer not null references cliente,
    idrepresentante  integer not null references contacto,
    fecha            timestamp default now(),
    estado           varchar(10),
    contac_principal varchar(10),
    primary key (idcliente, idrepresentante)
);

-- Guarantors of a client.
create table aval_cliente (
    idcliente       integer not null references cliente,
    idrepresentante integer not null references contacto,
    fecha           timestamp default now(),
    estado          varchar(10) default 'A',
    primary key (idcliente, idrepresentante)
);

-- Credit lines of a client, by sale type.
create table linea_credito_cliente (
    idlineacredito serial primary key,
    idcliente      integer not null references cliente,
    line_credito   numeric(12,2) not null,
    fecha          timestamp default now(),
    idtipventa     integer references tipventa,
    estado         varchar(1)
);

create table proveedor (
    cod_proveedor varchar(20) primary key,
    ruc           varchar(20),
    razon_social  varchar(200) not null,
    nom_comercial varchar(200),
    email         varchar(100),
    cod_tipprov   varchar references tipo_proveedor (codigo),
    estado        varchar(10),
    cod_usuario   varchar(20),
    fecha         timestamp default now()
);

create table dirproveedor (
    iddirproveedor serial primary key,
    cod_proveedor  varchar(20) not null references proveedor,
    iddistrito     varchar(10) references distrito (codigo),
    nomvia         varchar(250),
    estado         varchar(10)
);

create table contactoproveedor (
    cod_proveedor   varchar(20) not null references proveedor,
    idrepresentante integer not null references contacto,
    representante   varchar(100),
    estado          varchar(10),
    primary key (cod_proveedor, idrepresentante)
);

create table proveedor_banco (
    cod_proveedor varchar(20) not null references proveedor,
    idbanco       varchar(20) not null references banco (codigo),
    nrocuenta     varchar(40) not null,
    iddivisa      integer references divisa,
    estado        varchar(10),
    primary key (cod_proveedor, nrocuenta)
);

create table condicionpago_proveedor (
    cod_proveedor varchar(20) not null references proveedor,
    cod_formapago integer not null references formapago,
    dias_credito  integer,
    estado        varchar(10),
    primary key (cod_proveedor, cod_formapago)
);

-- Phone numbers of suppliers, clients and contacts, by store.
create table agenda_empresa (
    idagendaempresa   serial primary key,
    cod_proveedor     varchar(20) references proveedor,
    cod_cliente       integer references cliente,
    cod_representante integer references contacto,
    telefono          varchar(30),
    estado            varchar(10),
    cod_tienda        varchar(10),
    tipo_com          varchar(20),
    cod_tipo_movil    varchar(20) references tipo_movil (codigo)
);
