-- Credits: accounts receivable (ventas) and payable (compras), their instalments (cuotas), the
-- payments made on each cuota, advances, procedure expenses, the factor table, pay days, guarantors
-- and the bank account numbers of suppliers and clients (clsCreditos, clsNroscuentas).
-- Ids arrive as text from the entity beans; the functions cast them.

-- Tables

-- A credit sale: the header that sp_operaciones_ctas_xcobrar writes (issue 13).
create table creditos.cuenta_xcobrar (
    idcuenta_xcobrar   serial primary key,
    fecha_emision      date,
    fecha_caducidad    date,
    monto_cuota        numeric(14,2),
    recargo            numeric(14,2),
    estado             varchar(10),
    idpedido           integer,
    idprocredito       integer,
    idusuario          integer,
    meses_pago_interes integer,
    intervalo_cuotas   integer,
    periodo_pagos      varchar(20),
    tasa_interes       numeric(10,4),
    capital            numeric(14,2),
    importe_mensual    numeric(14,2),
    amortizacion       numeric(14,2) default 0,
    iddivisa           integer,
    idfacturacion      integer,
    idcliente          integer,
    idtienda           integer,
    idpersonal         integer,
    fecha_registro     timestamp default now()
);

-- A credit purchase: what is owed to a supplier.
create table creditos.cuenta_xpagar (
    idcuenta_xpagar  serial primary key,
    idcompra         integer,
    idproveedor      integer,
    idmovimiento     integer,
    fecha_emision    date,
    fecha_caducidad  date,
    monto            numeric(14,2),
    amortizacion     numeric(14,2) default 0,
    saldo            numeric(14,2),
    nro_cuotas       integer,
    iddivisa         integer,
    idtipcomprobante integer,
    serie            varchar(10),
    numero           varchar(20),
    estado           varchar(10),
    idusuario        integer,
    idtienda         integer,
    fecha_registro   timestamp default now()
);

-- One instalment of an account receivable or payable; saldo = monto_cuota + mora - amortizacion.
create table creditos.cuota (
    idcuota           serial primary key,
    idcuenta_xcobrar  integer references creditos.cuenta_xcobrar,
    idcuenta_xpagar   integer references creditos.cuenta_xpagar,
    nro_cuota         integer,
    nro_letra         varchar(20),
    glosa             varchar(200),
    iddivisa          integer,
    dia_pago          integer,
    fecha_emision     date,
    fecha_vencimiento date,
    capital           numeric(14,2) default 0,
    interes           numeric(14,2) default 0,
    monto_cuota       numeric(14,2) default 0,
    amortizacion      numeric(14,2) default 0,
    saldo             numeric(14,2) default 0,
    mora              numeric(14,2) default 0,
    porcent_mora      numeric(10,4) default 0,
    genera_mora       varchar(5),
    idfiador          integer,
    estado            varchar(10),
    anulado           boolean not null default false,
    fecha_pago        date,
    idusuario         integer,
    fecha_registro    timestamp default now()
);

-- A payment on a cuota, made by one cash movement (sp_movimeinto_cuotas_ctsxpagar_op); anulado '0'
-- while in force.
create table creditos.pago_cuota (
    idpago           serial primary key,
    idmovimiento     integer not null,
    idcuota          integer references creditos.cuota,
    nro_cuota        integer,
    fecha            date,
    idformapago      integer,
    serie            varchar(10),
    numero           varchar(20),
    idtipcomprobante integer,
    iddivisa         integer,
    monto            numeric(14,2) default 0,
    mora             numeric(14,2) default 0,
    porcent_mora     numeric(10,4) default 0,
    total_movimiento numeric(14,2) default 0,
    idpersonal       integer,
    idusuario        integer,
    rbo_ref          varchar(50),
    glosa            varchar(200),
    anulado          varchar(5) not null default '0',
    glosa_anulacion  varchar(200),
    fecha_registro   timestamp default now()
);

-- Advances a client paid, applied to an account receivable until released.
create table creditos.anticipo (
    idanticipo       serial primary key,
    idcliente        integer,
    idcuenta_xcobrar integer references creditos.cuenta_xcobrar,
    idmovimiento     integer,
    fecha            date default current_date,
    monto            numeric(14,2) default 0,
    estado           varchar(10) default '0',
    fecha_registro   timestamp default now()
);

-- Expenses of the procedures (licences, notary...) charged to a credit.
create table creditos.gasto_credito (
    idgasto          serial primary key,
    iddocumento      integer,
    ruta             varchar(300),
    total            numeric(14,2) default 0,
    fec_proceso      date,
    estado           boolean default true,
    idcuenta_xcobrar integer references creditos.cuenta_xcobrar,
    observaciones    varchar(300),
    idpersonal       integer,
    fecha_registro   timestamp default now()
);

-- Factors by number of months and rate, read by the credit simulator.
create table creditos.tabla_factores (
    idfactor     serial primary key,
    nro_meses    integer not null,
    tasa_interes numeric(10,4) not null,
    factor       numeric(14,8) not null,
    estado       varchar(10) default '1'
);

-- Days of the week on which a store takes payments.
create table creditos.dias_pago (
    idtienda integer not null,
    dia      integer not null,
    nombre   varchar(20),
    estado   varchar(10) default '1',
    primary key (idtienda, dia)
);

-- The guarantor of a credit.
create table creditos.aval (
    idaval           serial primary key,
    idcuenta_xcobrar integer references creditos.cuenta_xcobrar,
    nombre           varchar(150),
    nro_documento    varchar(20),
    direccion        varchar(200),
    telefono         varchar(30)
);

-- Bank account numbers of a supplier or a client.
create table comercial.numeros_cta (
    idnumeros_cta serial primary key,
    idproveedor   integer,
    iddivisa      integer references divisa,
    idbanco       varchar(20) references banco,
    numero        varchar(40) not null,
    estado        varchar(10),
    idcliente     integer,
    idusuario     integer
);
