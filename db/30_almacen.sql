-- Warehouse operations (milabex.layerdata.almacen): notas de ingreso/salida, guías de remisión,
-- transferencias between warehouses, inventories and initial inventories. Every job that moves
-- stock goes through almacen.fn_mover_stock, which changes the stock of a product in a warehouse
-- and writes the kardex row the kardex functions read.

-- Notas de ingreso (tipo 'I') and notas de salida (tipo 'S'): DNotaIngreso, DNotaSalida.
create table almacen.movalmacen (
    id_movimiento bigserial primary key,
    tipo          varchar(1) not null,
    fecha         date not null default current_date,
    id_almacen    integer not null,
    idmotivo      varchar references motivo (codigo),
    observaciones varchar,
    id_usuario    varchar,
    anulado       varchar(1) not null default 'N'
);

create table almacen.detmovalmacen (
    id_movimiento    bigint not null references almacen.movalmacen on delete cascade,
    item             integer not null,
    id_producto      varchar,
    descripcion      varchar,
    modo_texto       boolean,
    id_unidadkardex  varchar,
    id_unidadingreso varchar,
    cantidad         numeric,
    costo_unitario   numeric,
    valor_venta      numeric,
    imp_bruto        numeric,
    imp_dscto        numeric,
    porcent_dscto    numeric,
    imp_igv          numeric,
    porcent_igv      numeric,
    imp_total        numeric,
    id_estado        integer,
    id_inventario    integer,
    id_almacen       integer,
    lista_precio     integer,
    lote             varchar,
    peso             numeric,
    observaciones    varchar,
    id_usuario       varchar,
    primary key (id_movimiento, item)
);

-- Guías de remisión (clsGuiaremision). Ids come from almacen.guia_seq, shared with the
-- transfer guides, so a guide id names one guide of either kind.
create sequence almacen.guia_seq;

create table almacen.guia_remision (
    idguiaremision      varchar primary key,
    fecha_emision       date,
    serie               varchar,
    nrocomprobante      varchar,
    importe_bruto       numeric,
    tot_dscto           numeric,
    subtotal            numeric,
    igv                 numeric,
    total               numeric,
    idmotivo            varchar references motivo (codigo),
    idpersonal          varchar,
    idtransportista     varchar,
    idtipocambio        varchar,
    iddivisa            varchar,
    idtipcomprobante    varchar,
    idformapago         varchar,
    idtipventa          varchar,
    idruta              varchar,
    idcliente           varchar,
    iddircliente        varchar,
    idfacturacion       varchar,
    idusuario           varchar,
    idmovimiento        varchar,
    idtienda            varchar,
    comision            numeric,
    baja                varchar(1),
    estado              varchar,
    direc_partida       varchar,
    fec_inicio_traslado date,
    idtransaccion       varchar,
    anulado             varchar(1) not null default 'N',
    fecha_registro      timestamp not null default now()
);

create table almacen.guia_remision_detalle (
    idguiaremision   varchar not null references almacen.guia_remision on delete cascade,
    item             integer not null,
    idproducto       varchar,
    cantidad         numeric,
    importe          numeric,
    dscto_importe    numeric,
    dscto_porcentaje integer,
    idalmacen        integer,
    idunimed         varchar,
    idfacturabasedet varchar,
    nroitem          integer,
    idfacturacion    varchar,
    primary key (idguiaremision, item)
);

-- Transfer guides (clsTransferencias): the outgoing guide at the origin and the entry guide at
-- the destination, which names the outgoing one in idguia_ref.
create table almacen.transferencia (
    idtransferencia     varchar primary key,
    fecha_emision       date,
    serie               varchar,
    nrocomprobante      varchar,
    importe_bruto       numeric,
    tot_dscto           numeric,
    subtotal            numeric,
    igv                 numeric,
    total               numeric,
    idmotivo            varchar references motivo (codigo),
    idpersonal          varchar,
    idtransportista     varchar,
    idtipocambio        varchar,
    iddivisa            varchar,
    idtipcomprobante    varchar,
    idformapago         varchar,
    idtipventa          varchar,
    idruta              varchar,
    idcliente           varchar,
    iddircliente        varchar,
    idfacturacion       varchar,
    idusuario           varchar,
    idmovimiento        varchar,
    idtienda            varchar,
    comision            numeric,
    baja                varchar(1),
    estado              varchar,
    direc_partida       varchar,
    origen              integer,
    destino             integer,
    idtransaccion       varchar,
    direc_llegada       varchar,
    idguia_ref          varchar references almacen.transferencia,
    tipo                varchar,
    confirmado          boolean not null default false,
    anulado             varchar(1) not null default 'N',
    fecha_registro      timestamp not null default now()
);

create table almacen.transferencia_detalle (
    idtransferencia  varchar not null references almacen.transferencia on delete cascade,
    item             integer not null,
    idproducto       varchar,
    cantidad         numeric,
    precio           numeric,
    dscto_importe    numeric,
    dscto_porcentaje integer,
    idalmacen        integer,
    idunimed         varchar,
    factor           varchar,
    idlocal          integer,
    idfacturacion    varchar,
    importe          numeric,
    primary key (idtransferencia, item)
);

-- Product series tied to a guide or transfer guide (isp_grbar_guiarem_serieprod).
create table almacen.guia_serie (
    idguia    varchar not null,
    idserie   varchar not null,
    idventa   varchar,
    idusuario varchar,
    estado    varchar(1),
    fecha     timestamp not null default now()
);

-- Inventories (clsInventarios): the header, the counted lines and their series. Closing an
-- inventory sets the stock of each counted product to the counted quantity.
create table almacen.inventario (
    idinventario serial primary key,
    idalmacen    integer,
    fecha        date not null default current_date,
    descripcion  varchar,
    idusuario    varchar,
    estado       varchar(1) not null default 'A'
);

create table almacen.inventario_detalle (
    idinventario integer not null references almacen.inventario on delete cascade,
    item         integer not null,
    idalmacen    integer,
    idproducto   varchar,
    idunimed     varchar,
    cantidad     numeric,
    costo        numeric,
    total        numeric,
    primary key (idinventario, item)
);

create table almacen.inventario_serie (
    idinventario integer not null,
    item         integer not null,
    idproducto   varchar,
    idunimed     varchar,
    idserie      varchar not null,
    foreign key (idinventario, item) references almacen.inventario_detalle on delete cascade
);

-- Initial inventory of a product in a warehouse; consolidating it puts its quantity in stock.
create table almacen.inv_inicial (
    idinv_inicial serial primary key,
    fec_proceso   date,
    idalmacen     integer not null,
    idusuario     varchar,
    cantidad      numeric not null default 0,
    costo         numeric not null default 0,
    total         numeric not null default 0,
    estado        boolean,
    consolidado   varchar(1) not null default 'N',
    idproducto    varchar not null,
    idunimed      varchar,
    unique (idalmacen, idproducto, idunimed)
);
