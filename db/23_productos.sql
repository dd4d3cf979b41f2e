-- Products, warehouses, stock, cash desks and price lists (clsProducto, clsAlmacen, clsCaja,
-- clsTipoPrecios). Core tables other areas build on: almacen.almacen, almacen.almacen_tienda,
-- almacen.producto, almacen.almacen_producto (stock per warehouse, product and unit),
-- almacen.serie_producto, almacen.kardex, caja, comercial.tipo_precio, comercial.lista_precio,
-- almacen.precio_producto (the price of a product and unit in a list and price type).

create table almacen.almacen (
    idalmacen     integer primary key,
    nombre        varchar(100),
    cod_distrito  varchar(10),
    cod_encargado varchar(20),
    direccion     varchar(200),
    estado        varchar(1),
    cod_usuario   varchar(20),
    fec_registro  timestamp default now()
);

-- The stores a warehouse serves; predeterminado marks the store's default warehouse.
create table almacen.almacen_tienda (
    idalmacen      integer references almacen.almacen,
    cod_tienda     varchar(10),
    estado         varchar(1),
    predeterminado boolean default false,
    primary key (idalmacen, cod_tienda)
);

create table almacen.tipo_inv (
    codigo varchar(10) primary key,
    nombre varchar(60),
    estado varchar(1)
);

create table almacen.producto (
    idproducto           varchar(20) primary key,
    descripcion          varchar(200),
    cod_subgrupo         varchar(10) references subgrupo,
    idcombo              varchar(20),
    inc_serie            boolean default false,
    inc_barra            boolean default false,
    codbar               varchar(40),
    prod_serv            varchar(1),
    cod_grupo            varchar(10) references grupo,
    estado               varchar(1),
    generico             varchar(60),
    idcolor              varchar(10) references almacen.color,
    idtalla              varchar(10) references almacen.talla,
    impuesto             boolean default true,
    partida_arancelaria  varchar(20),
    ubica_almacen        varchar(60),
    pide_objetivos       boolean default false,
    obs_compra           varchar(200),
    obs_venta            varchar(200),
    controla_stock       boolean default true,
    dev_envaces          boolean default false,
    reintegro_tributario boolean default false,
    perecible            boolean default false,
    cod_marca            varchar(10) references marca,
    idusuario            varchar(20),
    fec_creacion         date default current_date,
    sujeto_persepcion    boolean default false,
    vende_pack           boolean default false,
    minicodigo           varchar(20),
    porcent_igv          numeric(6,2) default 0,
    descripcion_larga    varchar(500),
    cod_equivalente      varchar(20)
);

create sequence almacen.producto_codigo_seq;
create sequence almacen.equivalente_seq;

-- Stock of a product, in one unit of measure, in one warehouse.
create table almacen.almacen_producto (
    idalmacen      integer references almacen.almacen,
    idproducto     varchar(20) references almacen.producto,
    idunimed       varchar(3) references almacen.unidad_medida,
    estado         varchar(1),
    fec_registro   timestamp default now(),
    ubicacion      varchar(60),
    observacion    varchar(200),
    idusuario      varchar(20),
    stock          numeric(20,6) default 0,
    stock_minimo   numeric(20,6) default 0,
    stock_maximo   numeric(20,6) default 0,
    costo_promedio numeric(20,6) default 0,
    stock_inicial  numeric(20,6) default 0,
    comprometido   numeric(20,6) default 0,
    primary key (idalmacen, idproducto, idunimed)
);

-- Serial-numbered items of a product (vehicles, engines...), one row a serial.
create table almacen.serie_producto (
    idserie          serial primary key,
    idproducto       varchar(20) references almacen.producto,
    idalmacen        integer references almacen.almacen,
    idunimed         varchar(3),
    serie            varchar(60),
    nro_chasis       varchar(60),
    nro_motor        varchar(60),
    color            varchar(60),
    anio_fabricacion varchar(4),
    anio_modelo      varchar(4),
    idcompra         varchar(20),
    estado           varchar(1) default '1',
    fec_registro     timestamp default now(),
    idusuario        varchar(20)
);

-- Features of a serial-numbered item, keyed by its serial (idcaracteristica).
create table almacen.caracteristica (
    idcaracteristica varchar(60) primary key,
    idproducto       varchar(20) references almacen.producto,
    color            varchar(60),
    cat_clase        varchar(20),
    idmarca          varchar(10),
    modelo           varchar(60),
    potencia_motor   varchar(20),
    combustible      varchar(20),
    carroceria       varchar(40),
    formula_rodante  varchar(20),
    nro_ruedas       varchar(10),
    nro_ejes         varchar(10),
    longitud         varchar(10),
    ancho            varchar(10),
    altura           varchar(10),
    peso_bruto       varchar(10),
    peso_neto        varchar(10),
    carga_util       varchar(10),
    nro_asientos     varchar(10),
    nro_pasajeros    varchar(10),
    cilindrada       varchar(10),
    nro_cilindros    varchar(10),
    versions         varchar(40),
    nro_puertas      varchar(10),
    dist_entre_ejes  varchar(10),
    estado           varchar(1)
);

-- Stock moves of a product in a warehouse: ingreso adds, salida takes, saldo is the stock after.
create table almacen.kardex (
    idkardex    serial primary key,
    fecha       timestamp default now(),
    idalmacen   integer references almacen.almacen,
    idproducto  varchar(20) references almacen.producto,
    idunimed    varchar(3),
    tipo_mov    varchar(10),
    documento   varchar(40),
    ingreso     numeric(20,6) default 0,
    salida      numeric(20,6) default 0,
    costo       numeric(20,6) default 0,
    saldo       numeric(20,6) default 0,
    idusuario   varchar(20)
);

create table comercial.tipo_precio (
    idtipos_precio varchar(10) primary key,
    nombre         varchar(60),
    estado         varchar(1),
    idusuario      varchar(20)
);

create table comercial.lista_precio (
    idlista_precio serial primary key,
    nombre         varchar(100),
    fec_inicio     date,
    fec_caduca     date,
    estado         varchar(1),
    observaciones  varchar(200),
    idusuario      varchar(20)
);

-- The price of a product in one unit, price list and price type.
create table almacen.precio_producto (
    idlista_precio   integer references comercial.lista_precio,
    idproducto       varchar(20) references almacen.producto,
    idunimed         varchar(3) references almacen.unidad_medida,
    idtipos_precio   varchar(10) references comercial.tipo_precio,
    costo            numeric(20,6) default 0,
    flete            numeric(20,6) default 0,
    porcent_utilidad numeric(20,6) default 0,
    estado           varchar(1),
    peso             numeric(20,6) default 0,
    igv              numeric(20,6) default 0,
    costo_unitario   numeric(20,6) default 0,
    defaul           boolean default false,
    pvp              numeric(20,6) default 0,
    costo_promedio   numeric(20,6) default 0,
    descuento        numeric(20,6) default 0,
    otros_costos     numeric(20,6) default 0,
    comision         numeric(20,6) default 0,
    bonificacion     numeric(20,6) default 0,
    idmoneda         integer,
    observacion      varchar(200),
    idusuario        varchar(20),
    val_unidad       numeric(20,6) default 0,
    val_minimo       numeric(20,6) default 0,
    porcent_util1    numeric(20,6) default 0,
    porcent_util2    numeric(20,6) default 0,
    porcent_util3    numeric(20,6) default 0,
    porcent_util4    numeric(20,6) default 0,
    porcent_util5    numeric(20,6) default 0,
    precio1          numeric(20,6) default 0,
    precio2          numeric(20,6) default 0,
    precio3          numeric(20,6) default 0,
    precio4          numeric(20,6) default 0,
    precio5          numeric(20,6) default 0,
    fec_registro     timestamp default now(),
    primary key (idlista_precio, idproducto, idunimed, idtipos_precio)
);

-- Cash desks (replaces the stand-in of 15_catalogos_operaciones.sql; sp_deletetipocaja reads cod_tipcaja).
create table caja (
    idcaja           integer primary key,
    iddivisa         varchar(10),
    cod_tipcaja      varchar references tipcaja,
    fecha_creacion   date,
    estado           varchar(1),
    date_act         timestamp default now(),
    nombre           varchar(100),
    venta_cont       boolean default false,
    cobranza_cliente boolean default false,
    pagos_proveedor  boolean default false,
    moneda           varchar(10),
    venta_credito    boolean default false,
    cod_tienda       varchar(10),
    cod_usuario      varchar(20),
    caja_banco       boolean default false
);

-- Openings and closings of a cash desk, one row a desk, date and shift.
create table operaciones.control_caja (
    idcontrolcaja  serial primary key,
    fecha          date,
    idcaja         integer references caja,
    estado         varchar(1),
    fecha_cierre   timestamp,
    fecha_apertura timestamp,
    idusuario      varchar(20),
    idturno        integer references turno
);

create table operaciones.tarjeta_credito (
    idtarjeta varchar(10) primary key,
    nombre    varchar(60),
    estado    varchar(1)
);
