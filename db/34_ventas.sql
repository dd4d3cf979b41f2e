-- Sales: quotations, orders (with their series, back orders and consumption vouchers), sales
-- receipts and credit notes with their detail, credit-note instalments, advances of clients and
-- credit requests (clsCotizacion, clsPedidos, clsNotaCredito, clsCtsxCobrar, clsSocitudCredito,
-- clsVales). Ids of clients and addresses are those of cliente/dircliente (issue 6), stores are
-- archivo.tienda codes (issue 15), products and warehouses those of issue 7.

-- Tables

create table ventas.cotizacion (
    idcotizacion     varchar(20) primary key,
    fecha_emision    date,
    estado           varchar(10),
    subtotal         numeric(14,2),
    igv              numeric(14,2),
    total            numeric(14,2),
    cod_usuario      varchar(20),
    idformapago      integer references formapago,
    idgarantia       varchar(10),
    idtienda         varchar(10),
    idcliente        integer,
    iddircliente     integer,
    idvalidez        integer references ventas.validez,
    idtiempoentrega  integer references ventas.tiempo_entrega,
    importe_bruto    numeric(14,2),
    tot_dscto        numeric(14,2),
    observaciones    varchar(500),
    glosa            varchar(500),
    iddivisa         integer references divisa,
    idruta           varchar(10),
    idtipocambio     varchar(20),
    anulado          varchar(1) default 'N',
    nropedido        varchar(20),
    idpersonal       varchar(10),
    atencion         varchar(200),
    adelanto         numeric(14,2),
    separacion       boolean default false,
    serie            varchar(10),
    correlativo      varchar(20),
    idtransaccion    varchar(20),
    idtipcomprobante integer references tipcomprobante,
    fecha_reg        timestamp default now()
);

create table ventas.detalle_cotizacion (
    iddetalle      serial primary key,
    idcotizacion   varchar(20) not null references ventas.cotizacion,
    idproducto     varchar(20) not null,
    cantidad       numeric(14,4),
    precio         numeric(14,4),
    importe        numeric(14,2),
    idmoneda       integer,
    idunimed       varchar(10),
    idtipos_precio varchar(10),
    idlistaprecios integer,
    idalmacen      integer,
    dscto          numeric(14,2),
    importe_bruto  numeric(14,2),
    estado_det     varchar(10)
);

create table ventas.pedido (
    idpedido          varchar(20) primary key,
    serie             varchar(10),
    fecha_emision     date,
    date_act          timestamp default now(),
    estado            varchar(10),
    idtipventa        integer references tipventa,
    idusuario         varchar(20),
    fecha_culminacion date,
    tot_dscto         numeric(14,2),
    importe_bruto     numeric(14,2),
    subtotal          numeric(14,2),
    igv               numeric(14,2),
    total             numeric(14,2),
    nrocomprobante    varchar(20),
    idcotizacion      varchar(20) references ventas.cotizacion,
    idtienda          varchar(10),
    iddivisa          integer references divisa,
    idformapago       integer references formapago,
    idpersonal        varchar(10),
    idruta            varchar(10),
    idcliente         integer,
    iddircliente      integer,
    dias_credito      integer,
    std_credito       varchar(10),
    idigv             varchar(10),
    idtipcomprobante  integer references tipcomprobante,
    gen_guia          varchar(10),
    operacion         integer,
    pendiente         boolean,
    monto_adelanto    numeric(14,2),
    fec_ini_despacho  date,
    idtipocambio      varchar(20),
    idtransaccion     varchar(20),
    anulado           varchar(1) default 'N',
    -- 'S' once the cash desk has taken the order (issue 13 sets it); such an order is not changed.
    facturado         varchar(1) default 'N'
);

create table ventas.detalle_pedido (
    iddetalle       serial primary key,
    idpedido        varchar(20) not null references ventas.pedido,
    idproducto      varchar(20) not null,
    cantidad        numeric(14,4),
    precio          numeric(14,4),
    dscto           numeric(14,2),
    subtotal        numeric(14,2),
    igv             numeric(14,2),
    total           numeric(14,2),
    cant_despachada numeric(14,4) default 0,
    importe_bruto   numeric(14,2),
    idmoneda        integer,
    idalmacen       integer,
    idunimed        varchar(10),
    idtipos_precio  varchar(10),
    idlistaprecios  integer,
    idtienda        varchar(10),
    estado          varchar(10) default 'A'
);

-- Serial numbers sold in an order (or a receipt).
create table ventas.serie_pedido (
    idserie_pedido serial primary key,
    idpedido       varchar(20) references ventas.pedido,
    idfacturacion  varchar(20),
    idserie        varchar(30),
    nroserie       varchar(60) not null,
    idproducto     varchar(20),
    idalmacen      varchar(10),
    idunimed       varchar(10),
    lote           varchar(30),
    referencia     varchar(60),
    nrochasis      varchar(60),
    color          varchar(60),
    modelo         varchar(60),
    estado         varchar(10) default 'A'
);

-- Lines of a quotation still to be delivered by later orders.
create table ventas.backorder (
    idbackorder     serial primary key,
    fecha_emision   date,
    dias            integer,
    fecha_entrega   date,
    cantidad        numeric(14,4),
    idcotizacion    varchar(20) references ventas.cotizacion,
    idproducto      varchar(20),
    idunimed        varchar(10),
    idpedido        varchar(20) references ventas.pedido,
    idtipos_precio  varchar(10),
    idlistaprecios  integer,
    idmoneda        integer,
    estado          varchar(10),
    idusuario       varchar(20)
);

-- Consumption vouchers given with an order.
create table ventas.vale_consumo (
    idvale        serial primary key,
    nro_vale      varchar(20),
    idproducto    varchar(20),
    importe       numeric(14,2),
    referencia    varchar(100),
    idpedido      varchar(20) references ventas.pedido,
    idfacturacion varchar(20),
    descripcion   varchar(200),
    fecha_vence   varchar(20),
    idusuario     varchar(20),
    saldo         numeric(14,2),
    idruta        varchar(10),
    idcliente     integer,
    iddircliente  integer,
    estado        varchar(10) default 'A',
    fecha         timestamp default now()
);

-- Sales receipts (facturas, boletas) and credit notes (idtipooperacion 'NC').
create table ventas.facturacion (
    idfacturacion     varchar(20) primary key,
    fecha_mov         date,
    monto_igv         numeric(14,2),
    monto_subtotal    numeric(14,2),
    monto_total       numeric(14,2),
    idusuario         varchar(20),
    serie_documento   varchar(10),
    nro_documento     varchar(20),
    idpedido          varchar(20) references ventas.pedido,
    idtipcomprobante  integer references tipcomprobante,
    idtienda          varchar(10),
    estado            varchar(10),
    anulado           varchar(1) default 'N',
    facturado         varchar(1),
    impreso           varchar(1),
    nro_impresiones   integer,
    idtipventa        integer references tipventa,
    idformapago       integer references formapago,
    iddivisa          integer references divisa,
    idtipocambio      varchar(20),
    idturno           varchar(10),
    idtransaccion     varchar(20),
    estado_credito    varchar(10),
    dias_credito      integer,
    porcent_igv       numeric(8,2),
    porcent_dscto     numeric(8,2),
    idruta            varchar(10),
    idcliente         integer,
    iddircliente      integer,
    idpersonal        varchar(10),
    idtipooperacion   varchar(10),
    idfact_referencia varchar(20) references ventas.facturacion,
    dscto_nc          numeric(14,2),
    dev_nc            numeric(14,2),
    glosa             varchar(500),
    fecha_reg         timestamp default now()
);

create table ventas.detalle_facturacion (
    iddetalle      serial primary key,
    idfacturacion  varchar(20) not null references ventas.facturacion,
    idproducto     varchar(20) not null,
    cantidad       integer,
    lote           varchar(30),
    precio         numeric(14,4),
    subtotal       numeric(14,2),
    importe        numeric(14,2),
    total          numeric(14,2),
    estado         varchar(10),
    idunimed       varchar(10),
    idtipo_igv     integer,
    porcent_dscto  numeric(8,2),
    idmoneda       integer,
    idtienda       varchar(10),
    idalmacen      varchar(10)
);

-- Instalments a credit note pays off.
create table ventas.cuota_nc (
    idcuota_nc    serial primary key,
    idfacturacion varchar(20) not null references ventas.facturacion,
    nro_cuota     varchar(10) not null,
    monto         numeric(14,2),
    estado        varchar(10),
    fecha         timestamp default now()
);

-- Credit requests of a client, with a co-owner and a guarantor.
create table ventas.solicitud_credito (
    idsolicitud_credito    varchar(20) primary key,
    fecha_registro         date,
    fecha_aceptacion       date,
    tipo_credito           varchar(20),
    precio_lista           numeric(14,2),
    inicial                numeric(14,2),
    nro_cuotas             integer,
    importe_cuotas         numeric(14,2),
    importe_financiamiento numeric(14,2),
    monto_afinanciar       numeric(14,2),
    fec_vencimiento        date,
    idvendedor             varchar(10),
    idtienda               varchar(10),
    idserie                varchar(30),
    idpedido               varchar(20),
    idfacturacion          varchar(20),
    estado                 varchar(10),
    idusuario              varchar(20),
    idruta                 varchar(10),
    idcliente              integer,
    iddircliente           integer,
    ingreso_mensual        numeric(14,2),
    ocupacion              varchar(100),
    direc_trabajo          varchar(250),
    empresa_trabajo        varchar(200),
    idrepresentante        integer,
    idcliente_coo          integer,
    iddircliente_coo       integer,
    idruta_coo             varchar(10),
    id_garante             integer,
    seriecomprobante       varchar(10),
    correlativo            varchar(20),
    nroserie               varchar(60),
    nrochasis              varchar(60),
    color                  varchar(60),
    modelo                 varchar(60),
    idcuenta_xcobrar       varchar(20),
    idtipcomprobante       integer,
    idtransaccion          varchar(20),
    idtipventa             integer,
    observaciones          varchar(500),
    fecha_reg              timestamp default now()
);

-- Advances (anticipos) a client pays towards a product.
create table creditos.anticipo_cliente (
    idanticipo    serial primary key,
    fecha_emision date,
    idruta        varchar(10),
    idcliente     integer not null,
    iddircliente  integer,
    glosa         varchar(500),
    estado        varchar(10),
    idusuario     varchar(20),
    idtienda      varchar(10),
    idproducto    varchar(20),
    iddivisa      integer references divisa,
    idpersonal    varchar(10),
    nom_proceso   varchar(100),
    idpedido      varchar(20),
    fecha_reg     timestamp default now()
);

-- Log of the order processes (who saved which order, from which machine).
create table operaciones.proceso_pedido (
    idproceso     serial primary key,
    idgenerico    varchar(20),
    fec_proceso   timestamp,
    nom_proceso   varchar(100),
    idusuario     varchar(20),
    idpedido      varchar(20),
    fecha_emision date,
    nom_pc        varchar(100),
    ip_pc         varchar(60),
    estado        boolean
);
