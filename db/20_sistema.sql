-- System settings and document series: company, branches, stores, IGV, exchange
-- rate, document series, menu items and configuration (milabex.layerdata.sistema,
-- milabex.layerdata.archivo). Codes are the String ids the entity types carry.

-- Core tables (other areas build on them)

-- The company (clsEmpresa: cod_coop, nom_coop, ruc_coop, direccion, rpte_legal).
create table archivo.empresa (
    cod_coop   varchar(10) primary key,
    nom_coop   varchar(150) not null,
    ruc_coop   varchar(11),
    direccion  varchar(200),
    rpte_legal varchar(150),
    estado     varchar(20),
    date_act   date default current_date,
    idusuario  varchar(30)
);

-- The company's branches (clsSucursal).
create table archivo.sucursal (
    idsucursal varchar(10) primary key,
    idempresa  varchar(10) not null references archivo.empresa (cod_coop),
    nombre     varchar(100) not null,
    estado     varchar(20),
    date_act   date default current_date,
    iddistrito varchar(10) references distrito (codigo),
    idusuario  varchar(30)
);

-- The stores of each branch (clsTienda).
create table archivo.tienda (
    idtienda    varchar(10) primary key,
    idsucursal  varchar(10) not null references archivo.sucursal (idsucursal),
    iddistrito  varchar(10) references distrito (codigo),
    nombre      varchar(100) not null,
    direccion   varchar(200),
    observacion varchar(200),
    estado      varchar(20),
    date_act    date default current_date,
    idusuario   varchar(30)
);

-- Company contacts (clsDemo reads them).
create table contacto_emp (
    idcontacto serial primary key,
    cod_coop   varchar(10) references archivo.empresa (cod_coop),
    nombre     varchar(150) not null,
    cargo      varchar(100),
    telefono   varchar(30),
    email      varchar(100),
    estado     varchar(20)
);

-- IGV rates by store; estado '1' is the active rate, '0' a closed one (clsIgv).
create table configuracion.igv (
    iditemigv      serial primary key,
    idtienda       varchar(10) references archivo.tienda (idtienda),
    valor          numeric(6,2) not null,
    fecha_apertura date,
    fecha_cierre   date,
    estado         varchar(1) not null default '1'
);

-- Exchange rate of a currency on a date (clsTipoCambio).
create table operaciones.tipo_cambio (
    idtipocambio   serial primary key,
    fecha          date not null,
    iddivisa       integer not null references divisa (iddivisa),
    compra         numeric(12,4),
    venta          numeric(12,4),
    estado         varchar(20),
    idusuario      varchar(30),
    predeterminado boolean not null default false,
    unique (fecha, iddivisa)
);

-- The transactions (kinds of document) that own series: '20' is the order (pedido).
create table archivo.transaccion (
    idtransaccion varchar(10) primary key,
    nombre        varchar(100) not null
);

-- Series of documents: one correlative per transaction, voucher type, series and store.
-- correlativo is the last number used; the correlative functions answer the next one and
-- archivo.sp_actualiza_correlativo_comprobantes (op 1) advances it when a document is saved.
create table archivo.config_serie (
    idconfigserie    serial primary key,
    idtransaccion    varchar(10) not null,
    idtipcomprobante integer not null references tipcomprobante (idtipcomprobante),
    num_serie        varchar(10) not null,
    correlativo      integer not null default 0,
    impresora        varchar(100),
    serie_impr       varchar(50),
    plantilla        varchar(100),
    idtienda         varchar(10) not null references archivo.tienda (idtienda),
    estado           varchar(20),
    cod_usuario      varchar(30),
    unique (idtransaccion, idtipcomprobante, num_serie, idtienda)
);

-- Service sheet numbers, one counter a month (nort_servicios.isp_gen_nro_ficha).
create table nort_servicios.ficha_correlativo (
    periodo varchar(6) primary key,
    ultimo  integer not null
);

-- Configuration flags (clsConfiguracion.Guardar writes operacion and estado).
create table configuracion.flag_config (
    idconfig    varchar(10) primary key,
    descripcion varchar(150),
    operacion   boolean not null default false,
    estado      boolean not null default false
);

-- The tables that carry flags, and the processes that can be switched.
create table configuracion.flag_tablas (
    idflag      serial primary key,
    tabla       varchar(100) not null,
    descripcion varchar(150),
    estado      boolean not null default true
);

create table configuracion.config_procesos (
    idproceso   varchar(10) primary key,
    descripcion varchar(150),
    estado      boolean not null default false
);

-- System settings with a value (clsConfiguracion.GuardarConfiSistema).
create table configuracion.config_sistema (
    idconfig    varchar(10) primary key,
    descripcion varchar(150),
    operacion   boolean not null default false,
    estado      boolean not null default false,
    valor       varchar(100)
);

-- The working date of each store: opened (estado 'A') and closed (estado 'C').
create table configuracion.fecha_sistema (
    idfechasistema serial primary key,
    idtienda       varchar(10) not null references archivo.tienda (idtienda),
    fecha          date not null default current_date,
    estado         varchar(1) not null default 'A',
    idusuario      varchar(30),
    fecha_apertura timestamp default now(),
    fecha_cierre   timestamp
);
