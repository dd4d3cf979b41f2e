-- System settings and document series: company, branches, stores, warehouses, IGV, exchange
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

-- Warehouses (clsAlmacen: cod_almacen, nombre, cod_distrito, cod_encargado, direccion, estado,
-- cod_usuario) and the stores each one serves.
create table almacen.almacen (
    cod_almacen   varchar(10) primary key,
    nombre        varchar(100) not null,
    cod_distrito  varchar(10) references distrito (codigo),
    cod_encargado varchar(20),
    direccion     varchar(200),
    estado        varchar(20),
    cod_usuario   varchar(30)
);

create table almacen.almacen_tienda (
    cod_almacen    varchar(10) not null references almacen.almacen (cod_almacen),
    cod_tienda     varchar(10) not null references archivo.tienda (idtienda),
    estado         varchar(20),
    predeterminado boolean not null default false,
    primary key (cod_almacen, cod_tienda)
);
