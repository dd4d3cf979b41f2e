-- Sales: quotations, orders (with their series, back orders and consumption vouchers), sales
-- receipts and credit notes with their detail, credit-note instalments, advances of clients and
-- credit requests (clsCotizacion, clsPedidos, clsNotaCredito, clsCtsxCobrar, clsSocitudCredito,
-- clsVales). Ids of clients and addresses are those of cliente/dircliente, stores are
-- archivo.tienda codes, products and warehouses those of almacen.producto and almacen.almacen.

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
    -- 'S' once the cash desk has taken the order (ventas.sp_update_estados_pedido sets it); such an
    -- order is not changed.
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
    cantidad       numeric(14,4),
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

-- The monthly income a credit request records on the client's address (dircliente).
alter table dircliente add column if not exists ingreso_mensual numeric(14,2);

-- The advance an account receivable was opened for (creditos.cuenta_xcobrar).
alter table creditos.cuenta_xcobrar add column if not exists idanticipo integer references creditos.anticipo_cliente;

-- Functions
-- Values arrive as the entity getters send them: text for most, integer, double precision or
-- boolean where the caller parses them. Codes are those the callers' branches test.

-- Next quotation number, eight digits.
create or replace function ventas.sp_generacorrelativocotizacion()
returns varchar language plpgsql as $$
begin
    return lpad((coalesce((select max(idcotizacion::bigint) from ventas.cotizacion
                           where idcotizacion ~ '^[0-9]+$'), 0) + 1)::text, 8, '0');
end $$;

-- Next order number, ten digits.
create or replace function ventas.sp_gencod_pedidos_ventas()
returns varchar language plpgsql as $$
begin
    return lpad((coalesce((select max(idpedido::bigint) from ventas.pedido
                           where idpedido ~ '^[0-9]+$'), 0) + 1)::text, 10, '0');
end $$;

-- Registers a client by document number (or takes the one that has it, updating name, route and
-- phone); '0' followed by the client id, '-1' without a name.
create or replace function ventas.sp_operacionesclientes(p_op integer, p_nro_documento varchar,
    p_nombre varchar, p_idruta varchar, p_estado boolean, p_telefono varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if coalesce(trim(p_nombre), '') = '' then
        return '-1';
    end if;
    select idcliente into v_id from cliente
     where nullif(trim(p_nro_documento), '') is not null and nro_documento = trim(p_nro_documento)
     order by idcliente limit 1;
    if v_id is null then
        insert into cliente (nro_documento, nombre, idruta, estado, telefono)
        values (nullif(trim(p_nro_documento), ''), p_nombre, nullif(p_idruta, ''), coalesce(p_estado, true), p_telefono)
        returning idcliente into v_id;
    else
        update cliente set nombre = p_nombre, idruta = coalesce(nullif(p_idruta, ''), idruta),
               telefono = coalesce(p_telefono, telefono), fecha_act = now()
         where idcliente = v_id;
    end if;
    return '0' || v_id;
end $$;

-- The quotation screens send the state as text ('1', 'A', 'true' or 'S' stand for active).
create or replace function ventas.sp_operacionesclientes(p_op integer, p_nro_documento varchar,
    p_nombre varchar, p_idruta varchar, p_estado varchar, p_telefono varchar)
returns varchar language plpgsql as $$
begin
    return ventas.sp_operacionesclientes(p_op, p_nro_documento, p_nombre, p_idruta,
        p_estado is null or lower(p_estado) in ('1', 'a', 't', 'true', 's'), p_telefono);
end $$;

-- Updates the phone of a client, found by id or reference code: '0', or '-1' when there is none.
create or replace function ventas.sp_update_cotizacion_clientes(p_op integer, p_codigo varchar, p_telefono varchar)
returns varchar language plpgsql as $$
begin
    update cliente set telefono = p_telefono, fecha_act = now()
     where idcliente::text = p_codigo or codigo_ref = p_codigo;
    if not found then
        return '-1';
    end if;
    return '0';
end $$;

-- Quotation header. op 1 registers (the number given, or the next one), op 2 updates and clears
-- the detail, which the caller sends again. '0' followed by the number; '-1' the number already
-- exists, '-2' it does not exist, '-3' an unknown op.
create or replace function ventas.sp_saveupdatecotizaciones(p_op integer, p_idcotizacion varchar,
    p_fecha_emision varchar, p_estado varchar, p_subtotal varchar, p_igv varchar, p_total varchar,
    p_cod_usuario varchar, p_idformapago varchar, p_idgarantia varchar, p_idtienda varchar,
    p_idcliente varchar, p_iddircliente varchar, p_idvalidez varchar, p_idtiempoentrega varchar,
    p_importe_bruto varchar, p_tot_dscto varchar, p_observaciones varchar, p_glosa varchar,
    p_iddivisa varchar, p_idruta varchar, p_idtipocambio varchar, p_anulado varchar,
    p_nropedido varchar, p_idpersonal varchar, p_atencion varchar, p_adelanto varchar,
    p_separacion boolean, p_serie varchar, p_correlativo varchar, p_idtransaccion varchar,
    p_idtipcomprobante varchar)
returns varchar language plpgsql as $$
declare v_id varchar := nullif(trim(p_idcotizacion), '');
begin
    if p_op = 1 then
        v_id := coalesce(v_id, ventas.sp_generacorrelativocotizacion());
        if exists (select 1 from ventas.cotizacion where idcotizacion = v_id) then
            return '-1';
        end if;
        insert into ventas.cotizacion (idcotizacion) values (v_id);
    elsif p_op = 2 then
        if not exists (select 1 from ventas.cotizacion where idcotizacion = v_id) then
            return '-2';
        end if;
        delete from ventas.detalle_cotizacion where idcotizacion = v_id;
    else
        return '-3';
    end if;
    update ventas.cotizacion set
        fecha_emision = coalesce(nullif(p_fecha_emision, '')::date, current_date),
        estado = p_estado, subtotal = nullif(p_subtotal, '')::numeric, igv = nullif(p_igv, '')::numeric,
        total = nullif(p_total, '')::numeric, cod_usuario = p_cod_usuario,
        idformapago = nullif(p_idformapago, '')::integer, idgarantia = p_idgarantia,
        idtienda = p_idtienda, idcliente = nullif(p_idcliente, '')::integer,
        iddircliente = nullif(p_iddircliente, '')::integer, idvalidez = nullif(p_idvalidez, '')::integer,
        idtiempoentrega = nullif(p_idtiempoentrega, '')::integer,
        importe_bruto = nullif(p_importe_bruto, '')::numeric, tot_dscto = nullif(p_tot_dscto, '')::numeric,
        observaciones = p_observaciones, glosa = p_glosa, iddivisa = nullif(p_iddivisa, '')::integer,
        idruta = nullif(p_idruta, ''), idtipocambio = p_idtipocambio, anulado = coalesce(p_anulado, 'N'),
        nropedido = p_nropedido, idpersonal = nullif(p_idpersonal, ''), atencion = p_atencion,
        adelanto = nullif(p_adelanto, '')::numeric, separacion = coalesce(p_separacion, false),
        serie = p_serie, correlativo = p_correlativo, idtransaccion = p_idtransaccion,
        idtipcomprobante = nullif(p_idtipcomprobante, '')::integer
     where idcotizacion = v_id;
    return '0' || v_id;
end $$;

-- One line of a quotation: '0', or '-1' when the quotation does not exist.
create or replace function ventas.sp_saveupdatedetallecotizaciones(p_op integer, p_idcotizacion varchar,
    p_cantidad double precision, p_precio double precision, p_importe double precision,
    p_idmoneda integer, p_idproducto varchar, p_idunimed varchar, p_idtipos_precio varchar,
    p_idlistaprecios integer, p_idalmacen integer, p_dscto double precision,
    p_importe_bruto double precision, p_estado_det varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.cotizacion where idcotizacion = p_idcotizacion) then
        return '-1';
    end if;
    insert into ventas.detalle_cotizacion (idcotizacion, idproducto, cantidad, precio, importe, idmoneda,
        idunimed, idtipos_precio, idlistaprecios, idalmacen, dscto, importe_bruto, estado_det)
    values (p_idcotizacion, p_idproducto, p_cantidad, p_precio, p_importe, p_idmoneda, p_idunimed,
        p_idtipos_precio, p_idlistaprecios, p_idalmacen, p_dscto, p_importe_bruto, p_estado_det);
    return '0';
end $$;

-- Order header, with the client and address ids as text (the last two values, exchange rate and
-- transaction, are sent by RegistrarPedidoBasico). op 1 registers (the number given, or the next
-- one), op 2 updates. '0' followed by the number; '10' the number already exists, '-101' it does
-- not exist, '-102' the cash desk already took it, '-108' the client does not exist. The order
-- names the stock its lines move next (almacen.fn_guia_actual).
create or replace function ventas.sp_guarda_cab_pedido(p_op integer, p_idpedido varchar, p_serie varchar,
    p_fecha_emision varchar, p_date_act varchar, p_estado varchar, p_idtipventa varchar,
    p_idusuario varchar, p_fecha_culminacion varchar, p_tot_dscto varchar, p_importe_bruto varchar,
    p_subtotal varchar, p_igv varchar, p_total varchar, p_nrocomprobante varchar,
    p_idcotizacion varchar, p_idtienda varchar, p_iddivisa varchar, p_idformapago varchar,
    p_idpersonal varchar, p_idruta varchar, p_idcliente varchar, p_iddircliente varchar,
    p_dias_credito varchar, p_std_credito varchar, p_idigv varchar, p_idtipcomprobante varchar,
    p_gen_guia varchar, p_operacion integer, p_pendiente boolean, p_monto_adelanto varchar,
    p_fec_ini_despacho varchar, p_idtipocambio varchar, p_idtransaccion varchar)
returns varchar language plpgsql as $$
declare v_id varchar := nullif(trim(p_idpedido), '');
begin
    if not exists (select 1 from cliente where idcliente::text = p_idcliente) then
        return '-108';
    end if;
    if p_op = 1 then
        v_id := coalesce(v_id, ventas.sp_gencod_pedidos_ventas());
        if exists (select 1 from ventas.pedido where idpedido = v_id) then
            return '10';
        end if;
        insert into ventas.pedido (idpedido) values (v_id);
    else
        if not exists (select 1 from ventas.pedido where idpedido = v_id) then
            return '-101';
        end if;
        if exists (select 1 from ventas.pedido where idpedido = v_id and facturado = 'S') then
            return '-102';
        end if;
    end if;
    update ventas.pedido set
        serie = p_serie, fecha_emision = coalesce(nullif(p_fecha_emision, '')::date, current_date),
        date_act = now(), estado = p_estado, idtipventa = nullif(p_idtipventa, '')::integer,
        idusuario = p_idusuario, fecha_culminacion = nullif(p_fecha_culminacion, '')::date,
        tot_dscto = nullif(p_tot_dscto, '')::numeric, importe_bruto = nullif(p_importe_bruto, '')::numeric,
        subtotal = nullif(p_subtotal, '')::numeric, igv = nullif(p_igv, '')::numeric,
        total = nullif(p_total, '')::numeric, nrocomprobante = p_nrocomprobante,
        idcotizacion = nullif(p_idcotizacion, ''), idtienda = p_idtienda,
        iddivisa = nullif(p_iddivisa, '')::integer, idformapago = nullif(p_idformapago, '')::integer,
        idpersonal = nullif(p_idpersonal, ''), idruta = nullif(p_idruta, ''),
        idcliente = p_idcliente::integer, iddircliente = nullif(p_iddircliente, '')::integer,
        dias_credito = nullif(p_dias_credito, '')::integer, std_credito = p_std_credito,
        idigv = p_idigv, idtipcomprobante = nullif(p_idtipcomprobante, '')::integer,
        gen_guia = p_gen_guia, operacion = p_operacion, pendiente = p_pendiente,
        monto_adelanto = nullif(p_monto_adelanto, '')::numeric,
        fec_ini_despacho = nullif(p_fec_ini_despacho, '')::date,
        idtipocambio = p_idtipocambio, idtransaccion = p_idtransaccion
     where idpedido = v_id;
    perform set_config('almacen.documento', 'PED ' || v_id, true);
    return '0' || v_id;
end $$;

-- As above with the client id as a number and the transaction in 29th place (RegistrarPedido).
create or replace function ventas.sp_guarda_cab_pedido(p_op integer, p_idpedido varchar, p_serie varchar,
    p_fecha_emision varchar, p_date_act varchar, p_estado varchar, p_idtipventa varchar,
    p_idusuario varchar, p_fecha_culminacion varchar, p_tot_dscto varchar, p_importe_bruto varchar,
    p_subtotal varchar, p_igv varchar, p_total varchar, p_nrocomprobante varchar,
    p_idcotizacion varchar, p_idtienda varchar, p_iddivisa varchar, p_idformapago varchar,
    p_idpersonal varchar, p_idruta varchar, p_idcliente integer, p_iddircliente varchar,
    p_dias_credito varchar, p_std_credito varchar, p_idigv varchar, p_idtipcomprobante varchar,
    p_gen_guia varchar, p_idtransaccion integer, p_pendiente boolean, p_monto_adelanto varchar,
    p_fec_ini_despacho varchar)
returns varchar language plpgsql as $$
begin
    return ventas.sp_guarda_cab_pedido(p_op, p_idpedido, p_serie, p_fecha_emision, p_date_act, p_estado,
        p_idtipventa, p_idusuario, p_fecha_culminacion, p_tot_dscto, p_importe_bruto, p_subtotal, p_igv,
        p_total, p_nrocomprobante, p_idcotizacion, p_idtienda, p_iddivisa, p_idformapago, p_idpersonal,
        p_idruta, p_idcliente::varchar, p_iddircliente, p_dias_credito, p_std_credito, p_idigv,
        p_idtipcomprobante, p_gen_guia, p_idtransaccion, p_pendiente, p_monto_adelanto,
        p_fec_ini_despacho, null::varchar, p_idtransaccion::varchar);
end $$;

-- As the first, with the exchange rate last (clsServicios).
create or replace function ventas.sp_guarda_cab_pedido(p_op integer, p_idpedido varchar, p_serie varchar,
    p_fecha_emision varchar, p_date_act varchar, p_estado varchar, p_idtipventa varchar,
    p_idusuario varchar, p_fecha_culminacion varchar, p_tot_dscto varchar, p_importe_bruto varchar,
    p_subtotal varchar, p_igv varchar, p_total varchar, p_nrocomprobante varchar,
    p_idcotizacion varchar, p_idtienda varchar, p_iddivisa varchar, p_idformapago varchar,
    p_idpersonal varchar, p_idruta varchar, p_idcliente varchar, p_iddircliente varchar,
    p_dias_credito varchar, p_std_credito varchar, p_idigv varchar, p_idtipcomprobante varchar,
    p_gen_guia varchar, p_idtransaccion integer, p_pendiente boolean, p_monto_adelanto varchar,
    p_fec_ini_despacho varchar, p_idtipocambio varchar)
returns varchar language plpgsql as $$
begin
    return ventas.sp_guarda_cab_pedido(p_op, p_idpedido, p_serie, p_fecha_emision, p_date_act, p_estado,
        p_idtipventa, p_idusuario, p_fecha_culminacion, p_tot_dscto, p_importe_bruto, p_subtotal, p_igv,
        p_total, p_nrocomprobante, p_idcotizacion, p_idtienda, p_iddivisa, p_idformapago, p_idpersonal,
        p_idruta, p_idcliente, p_iddircliente, p_dias_credito, p_std_credito, p_idigv,
        p_idtipcomprobante, p_gen_guia, p_idtransaccion, p_pendiente, p_monto_adelanto,
        p_fec_ini_despacho, p_idtipocambio, p_idtransaccion::varchar);
end $$;

-- One line of an order; on op 2 it replaces the line of the same product. '0'; '-50' followed by
-- the warehouse when it does not exist, '-51' followed by the product when its unit of measure
-- does not exist, '-1' when the order does not exist.
create or replace function ventas.sp_guarda_det_pedidos(p_op integer, p_idpedido varchar,
    p_idproducto varchar, p_cantidad double precision, p_precio double precision,
    p_dscto double precision, p_subtotal double precision, p_igv double precision,
    p_total double precision, p_cant_despachada double precision, p_importe_bruto double precision,
    p_idmoneda integer, p_idalmacen integer, p_idunimed varchar, p_idtipos_precio varchar,
    p_idlistaprecios integer, p_idtienda varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.pedido where idpedido = p_idpedido) then
        return '-1';
    end if;
    if not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then
        return '-50' || coalesce(p_idalmacen::text, '');
    end if;
    if not exists (select 1 from almacen.unidad_medida where codigo = p_idunimed) then
        return '-51' || p_idproducto;
    end if;
    if p_op <> 1 then
        delete from ventas.detalle_pedido where idpedido = p_idpedido and idproducto = p_idproducto;
    end if;
    insert into ventas.detalle_pedido (idpedido, idproducto, cantidad, precio, dscto, subtotal, igv, total,
        cant_despachada, importe_bruto, idmoneda, idalmacen, idunimed, idtipos_precio, idlistaprecios, idtienda)
    values (p_idpedido, p_idproducto, p_cantidad, p_precio, p_dscto, p_subtotal, p_igv, p_total,
        coalesce(p_cant_despachada, 0), p_importe_bruto, p_idmoneda, p_idalmacen, p_idunimed,
        p_idtipos_precio, p_idlistaprecios, p_idtienda);
    return '0';
end $$;

-- Annuls an order: '0'; '-404' it does not exist, '-405' the cash desk already took it, '-406'
-- it is already annulled. The caller then puts the stock of each line back
-- (almacen.sp_actualizar_stock_almacen_ventas of the annulled order).
create or replace function ventas.sp_anular_pedido(p_op integer, p_idpedido varchar, p_estado varchar)
returns varchar language plpgsql as $$
declare r ventas.pedido%rowtype;
begin
    select * into r from ventas.pedido where idpedido = p_idpedido;
    if not found then
        return '-404';
    end if;
    if r.anulado = 'S' then
        return '-406';
    end if;
    if r.facturado = 'S' then
        return '-405';
    end if;
    update ventas.pedido set anulado = 'S', estado = coalesce(p_estado, 'X'), date_act = now()
     where idpedido = p_idpedido;
    perform set_config('almacen.documento', 'PED ' || p_idpedido, true);
    return '0';
end $$;

-- One consumption voucher of an order: '0', or '-1' when the order does not exist.
create or replace function ventas.sp_generarvales_consumo(p_op integer, p_idvales varchar,
    p_nro_vale varchar, p_idproducto varchar, p_importe double precision, p_referencia varchar,
    p_idpedido varchar, p_idfacturacion varchar, p_descripcion varchar, p_fecha_vence varchar,
    p_idusuario varchar, p_saldo double precision, p_idruta varchar, p_idcliente varchar,
    p_iddircliente varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.pedido where idpedido = p_idpedido) then
        return '-1';
    end if;
    insert into ventas.vale_consumo (nro_vale, idproducto, importe, referencia, idpedido, idfacturacion,
        descripcion, fecha_vence, idusuario, saldo, idruta, idcliente, iddircliente)
    values (p_nro_vale, p_idproducto, p_importe, p_referencia, p_idpedido, nullif(p_idfacturacion, ''),
        p_descripcion, p_fecha_vence, p_idusuario, p_saldo, nullif(p_idruta, ''),
        nullif(p_idcliente, '')::integer, nullif(p_iddircliente, '')::integer);
    return '0';
end $$;

-- One serial number sold in an order: marked sold ('V') among the product's series
-- (almacen.serie_producto, by number or id) and kept with the order. '0', or '-101' when the
-- product has no such serial number or the order does not exist.
create or replace function ventas.sp_venta_series_pedidos(p_op integer, p_idserie varchar,
    p_idproducto varchar, p_idalmacen varchar, p_idpedido varchar, p_lote varchar,
    p_referencia varchar, p_idunimed varchar, p_nroserie varchar, p_nrochasis varchar,
    p_color varchar, p_modelo varchar, p_idfacturacion varchar)
returns varchar language plpgsql as $$
begin
    update almacen.serie_producto set estado = 'V'
     where idproducto = p_idproducto and (serie = trim(p_nroserie) or idserie::text = p_idserie);
    if not found or not exists (select 1 from ventas.pedido where idpedido = p_idpedido) then
        return '-101';
    end if;
    insert into ventas.serie_pedido (idpedido, idfacturacion, idserie, nroserie, idproducto, idalmacen,
        idunimed, lote, referencia, nrochasis, color, modelo)
    values (p_idpedido, nullif(p_idfacturacion, ''), p_idserie, trim(p_nroserie), p_idproducto, p_idalmacen,
        p_idunimed, p_lote, p_referencia, p_nrochasis, p_color, p_modelo);
    return '0';
end $$;

-- One line of an order taken from a quotation and kept as a back order: '0'; '-109' the order
-- does not exist, '-107' the product is not in the quotation, '-01' the lines kept exceed the
-- quantity quoted.
create or replace function ventas.sp_guardar_backorders_ventas(p_idbackorder varchar,
    p_fecha_emision varchar, p_dias integer, p_fecha_entrega varchar, p_cantidad double precision,
    p_idcotizacion varchar, p_idproducto varchar, p_idunimed varchar, p_idpedido varchar,
    p_idtipos_precio varchar, p_idlistaprecios integer, p_idmoneda integer, p_estado varchar,
    p_idusuario varchar)
returns varchar language plpgsql as $$
declare v_cotizado numeric;
begin
    if not exists (select 1 from ventas.pedido where idpedido = p_idpedido) then
        return '-109';
    end if;
    select sum(cantidad) into v_cotizado from ventas.detalle_cotizacion
     where idcotizacion = p_idcotizacion and idproducto = p_idproducto;
    if v_cotizado is null then
        return '-107';
    end if;
    if p_cantidad + coalesce((select sum(cantidad) from ventas.backorder
                              where idcotizacion = p_idcotizacion and idproducto = p_idproducto
                                and estado = 'A'), 0) > v_cotizado then
        return '-01';
    end if;
    insert into ventas.backorder (fecha_emision, dias, fecha_entrega, cantidad, idcotizacion, idproducto,
        idunimed, idpedido, idtipos_precio, idlistaprecios, idmoneda, estado, idusuario)
    values (nullif(p_fecha_emision, '')::date, p_dias, nullif(p_fecha_entrega, '')::date + p_dias,
        p_cantidad, p_idcotizacion, p_idproducto, p_idunimed, p_idpedido, p_idtipos_precio,
        p_idlistaprecios, p_idmoneda, p_estado, p_idusuario);
    return '0';
end $$;

-- Logs who saved an order and from where: '0'.
create or replace function operaciones.sp_grabar_procesos_pedidos(p_idgenerico varchar,
    p_fec_proceso varchar, p_nom_proceso varchar, p_idusuario varchar, p_idpedido varchar,
    p_fecha_emision varchar, p_nom_pc varchar, p_ip_pc varchar, p_estado boolean)
returns varchar language plpgsql as $$
begin
    insert into operaciones.proceso_pedido (idgenerico, fec_proceso, nom_proceso, idusuario, idpedido,
        fecha_emision, nom_pc, ip_pc, estado)
    values (p_idgenerico, coalesce(nullif(p_fec_proceso, '')::timestamp, now()), p_nom_proceso, p_idusuario,
        p_idpedido, nullif(p_fecha_emision, '')::date, p_nom_pc, p_ip_pc, p_estado);
    return '0';
end $$;

-- Credit note header (a receipt of operation 'NC' that refers to another): the receipt header of
-- ventas.sp_guardar_cabecera_facturacion (30_almacen.sql), with its replies, then the note's
-- reference, discount, return and gloss.
create or replace function ventas.sp_guardar_cabecera_nota_credito(p_op integer, p_idfacturacion varchar,
    p_fecha_mov varchar, p_monto_igv varchar, p_monto_subtotal varchar, p_monto_total varchar,
    p_idusuario varchar, p_serie_documento varchar, p_nro_documento varchar, p_idpedido varchar,
    p_idtipcomprobante varchar, p_idtienda varchar, p_estado varchar, p_anulado varchar,
    p_facturado varchar, p_impreso varchar, p_nro_impresiones varchar, p_idtipventa varchar,
    p_idformapago integer, p_iddivisa varchar, p_idtipocambio varchar, p_idturno varchar,
    p_idtransaccion varchar, p_estado_credito varchar, p_dias_credito varchar, p_porcent_igv varchar,
    p_porcent_dscto varchar, p_idruta varchar, p_idcliente varchar, p_iddircliente varchar,
    p_idpersonal varchar, p_idtipooperacion varchar, p_idfact_referencia varchar,
    p_dscto_nc varchar, p_dev_nc varchar, p_glosa varchar)
returns varchar language plpgsql as $$
declare v_res varchar;
begin
    v_res := ventas.sp_guardar_cabecera_facturacion(p_op, p_idfacturacion, p_fecha_mov, p_monto_igv,
        p_monto_subtotal, p_monto_total, p_idusuario, p_serie_documento, p_nro_documento, p_idpedido,
        p_idtipcomprobante, p_idtienda, p_estado, p_anulado, p_facturado, p_impreso, p_nro_impresiones,
        p_idtipventa, p_idformapago, p_iddivisa, p_idtipocambio, p_idturno, p_idtransaccion,
        p_estado_credito, p_dias_credito, p_porcent_igv, p_porcent_dscto, p_idruta, p_idcliente,
        p_iddircliente, p_idpersonal, coalesce(nullif(p_idtipooperacion, ''), 'NC'));
    if v_res like '0%' then
        update ventas.facturacion set idfact_referencia = nullif(p_idfact_referencia, ''),
            dscto_nc = nullif(p_dscto_nc, '')::numeric, dev_nc = nullif(p_dev_nc, '')::numeric, glosa = p_glosa
         where idfacturacion = substr(v_res, 2);
    end if;
    return v_res;
end $$;

-- One line of a credit note, in the columns of the order lines: warehouse, unit, quantity, price,
-- amounts, the line it refers to, IGV type, discount, currency, store and line state. '0'; '-50'
-- followed by the warehouse when it does not exist, '-51' followed by the product when its unit
-- of measure does not exist, '-1' no such note.
create or replace function ventas.sp_guardar_detalle_facturacion_nc(p_idfacturacion varchar,
    p_idproducto varchar, p_idalmacen integer, p_idunimed varchar, p_cantidad double precision,
    p_precio double precision, p_subtotal double precision, p_total double precision,
    p_estado varchar, p_lote varchar, p_idtipo_igv integer, p_porcent_dscto double precision,
    p_idmoneda integer, p_idtienda varchar, p_estado_det varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.facturacion where idfacturacion = p_idfacturacion) then
        return '-1';
    end if;
    if not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then
        return '-50' || coalesce(p_idalmacen::text, '');
    end if;
    if not exists (select 1 from almacen.unidad_medida where codigo = p_idunimed) then
        return '-51' || p_idproducto;
    end if;
    insert into ventas.detalle_facturacion (idfacturacion, idproducto, cantidad, lote, precio, subtotal,
        importe, total, estado, idunimed, idtipo_igv, porcent_dscto, idmoneda, idtienda, idalmacen)
    values (p_idfacturacion, p_idproducto, p_cantidad, p_lote, p_precio, p_subtotal, p_subtotal, p_total,
        coalesce(p_estado_det, p_estado), p_idunimed, p_idtipo_igv, p_porcent_dscto, p_idmoneda, p_idtienda,
        p_idalmacen::varchar);
    return '0';
end $$;

-- One instalment a credit note pays: '0'; '-10' no instalment number, '-20' no such note.
create or replace function ventas.sp_grabar_cuota_nc(p_idfacturacion varchar, p_nro_cuota varchar,
    p_monto double precision, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if coalesce(trim(p_nro_cuota), '') = '' then
        return '-10';
    end if;
    if not exists (select 1 from ventas.facturacion where idfacturacion = p_idfacturacion) then
        return '-20';
    end if;
    insert into ventas.cuota_nc (idfacturacion, nro_cuota, monto, estado)
    values (p_idfacturacion, trim(p_nro_cuota), p_monto, p_estado);
    return '0';
end $$;

-- A serial number a credit note takes back: in stock again ('1') and returned ('D') on its order.
-- '0'; '-20' no such serial number, '-10' no such note.
create or replace function almacen.sp_actualiza_ing_nc(p_nroserie varchar, p_idfacturacion varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.facturacion where idfacturacion = p_idfacturacion) then
        return '-10';
    end if;
    update almacen.serie_producto set estado = '1' where serie = trim(p_nroserie);
    if not found then
        return '-20';
    end if;
    update ventas.serie_pedido set estado = 'D', idfacturacion = p_idfacturacion
     where nroserie = trim(p_nroserie) and estado = 'A';
    return '0';
end $$;

-- Client of a credit request (IdCliente.toSaveCliente): op 1 registers, op 2 updates by id.
-- '0,<id>'; '-1' no name, '-2' no such client.
create or replace function ventas.isp_grabar_data_clientes(p_op integer, p_idcliente varchar,
    p_nro_documento varchar, p_nombre varchar, p_telefono varchar, p_email varchar,
    p_estadocivil varchar, p_sexo varchar, p_idruta varchar, p_idtipodocumento varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if coalesce(trim(p_nombre), '') = '' then
        return '-1';
    end if;
    if p_op = 1 then
        insert into cliente (nro_documento, nombre, telefono, email, estadocivil, sexo, idruta, idtipodocumento)
        values (nullif(trim(p_nro_documento), ''), p_nombre, p_telefono, p_email, p_estadocivil, p_sexo,
                nullif(p_idruta, ''), nullif(p_idtipodocumento, '')::integer)
        returning idcliente into v_id;
    else
        update cliente set nro_documento = nullif(trim(p_nro_documento), ''), nombre = p_nombre,
               telefono = p_telefono, email = p_email, estadocivil = p_estadocivil, sexo = p_sexo,
               idruta = coalesce(nullif(p_idruta, ''), idruta),
               idtipodocumento = coalesce(nullif(p_idtipodocumento, '')::integer, idtipodocumento),
               fecha_act = now()
         where idcliente::text = p_idcliente
        returning idcliente into v_id;
        if v_id is null then
            return '-2';
        end if;
    end if;
    return '0,' || v_id;
end $$;

-- Address of that client (IdCliente.toSaveDirecionCliente): a new one without an address id,
-- else updates it. '0,<address>,<client>,<route>' (the route falls back to the client's); '-1'
-- no address text, '-2' no such client, '-3' no route.
create or replace function ventas.isp_grabar_direccion_cliente(p_op integer, p_idcliente varchar,
    p_iddircliente varchar, p_idruta varchar, p_direccion varchar, p_referencias varchar,
    p_ocupacion varchar, p_trabajo_actual varchar, p_direccion_trabajo varchar,
    p_situacion_vivienda varchar, p_tipo_direccion varchar, p_centro_poblado varchar)
returns varchar language plpgsql as $$
declare v_cli integer; v_ruta varchar; v_dir integer;
begin
    select idcliente, coalesce(nullif(p_idruta, ''), idruta) into v_cli, v_ruta
      from cliente where idcliente::text = p_idcliente;
    if v_cli is null then
        return '-2';
    end if;
    if coalesce(trim(p_direccion), '') = '' then
        return '-1';
    end if;
    if v_ruta is null then
        return '-3';
    end if;
    update dircliente set idruta = v_ruta, direccion = p_direccion, referencias = p_referencias,
           ocupacion = p_ocupacion, trabajo_actual = p_trabajo_actual,
           direccion_trabajo = p_direccion_trabajo, situacion_vivienda = p_situacion_vivienda,
           tipo_direccion = p_tipo_direccion, centro_poblado = p_centro_poblado
     where iddircliente::text = p_iddircliente and idcliente = v_cli
    returning iddircliente into v_dir;
    if v_dir is null then
        insert into dircliente (idcliente, idruta, direccion, estado, referencias, ocupacion, trabajo_actual,
            direccion_trabajo, situacion_vivienda, tipo_direccion, centro_poblado)
        values (v_cli, v_ruta, p_direccion, 'A', p_referencias, p_ocupacion, p_trabajo_actual,
            p_direccion_trabajo, p_situacion_vivienda, p_tipo_direccion, p_centro_poblado)
        returning iddircliente into v_dir;
    end if;
    return '0,' || v_dir || ',' || v_cli || ',' || v_ruta;
end $$;

-- A guarantor, kept as a contact (IdContacto.toSaveGrabarAval): '0,<id>', '-1' without a name.
create or replace function isp_grbabar_garante(p_op integer, p_nombre varchar, p_nro_documento varchar,
    p_direccion varchar, p_telefono varchar, p_celular varchar, p_estadocivil varchar,
    p_ocupacion varchar, p_centro_trabajo varchar, p_ing_mensual varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if coalesce(trim(p_nombre), '') = '' then
        return '-1';
    end if;
    insert into contacto (nombre, nro_documento, direccion, telefono, celular, estadocivil, ocupacion,
        centro_trabajo, ing_mensual)
    values (p_nombre, p_nro_documento, p_direccion, p_telefono, p_celular, p_estadocivil, p_ocupacion,
        p_centro_trabajo, nullif(p_ing_mensual, '')::numeric)
    returning idrepresentante into v_id;
    return '0,' || v_id;
end $$;

-- Makes a contact the guarantor of a client (IdContacto.toSavegaranteCliente): '0'; '-1' the
-- client or the contact does not exist.
create or replace function isp_garabar_garante_cliente(p_idcliente varchar, p_idrepresentante varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from cliente where idcliente::text = p_idcliente)
       or not exists (select 1 from contacto where idrepresentante::text = p_idrepresentante) then
        return '-1';
    end if;
    insert into aval_cliente (idcliente, idrepresentante, estado)
    values (p_idcliente::integer, p_idrepresentante::integer, 'A')
    on conflict (idcliente, idrepresentante) do update set estado = 'A';
    update cliente set idaval = p_idrepresentante::integer where idcliente::text = p_idcliente;
    return '0';
end $$;

-- Credit request with its client, co-owner and guarantor (IdSolicitdCreditos.toSaveSolicitudCredito).
-- op 1 registers under the next number, op 2 updates. '0,<id>'; '-1' no client, '-2' no such request.
create or replace function ventas.isp_grabar_socitud_credito(p_op integer, p_idsolicitud varchar,
    p_fecha_registro varchar, p_tipo_credito varchar, p_precio_lista varchar, p_inicial varchar,
    p_nro_cuotas varchar, p_importe_cuotas varchar, p_monto_afinanciar varchar, p_idvendedor varchar,
    p_idtienda varchar, p_estado varchar, p_idusuario varchar, p_idruta varchar, p_idcliente varchar,
    p_iddircliente varchar, p_idcliente_coo varchar, p_iddircliente_coo varchar, p_idruta_coo varchar,
    p_id_garante varchar, p_observaciones varchar)
returns varchar language plpgsql as $$
declare v_id varchar := nullif(trim(p_idsolicitud), '');
begin
    if not exists (select 1 from cliente where idcliente::text = p_idcliente) then
        return '-1';
    end if;
    if p_op = 1 then
        v_id := lpad((coalesce((select max(idsolicitud_credito::bigint) from ventas.solicitud_credito
                                where idsolicitud_credito ~ '^[0-9]+$'), 0) + 1)::text, 8, '0');
        insert into ventas.solicitud_credito (idsolicitud_credito) values (v_id);
    elsif not exists (select 1 from ventas.solicitud_credito where idsolicitud_credito = v_id) then
        return '-2';
    end if;
    update ventas.solicitud_credito set
        fecha_registro = coalesce(nullif(p_fecha_registro, '')::date, current_date),
        tipo_credito = p_tipo_credito, precio_lista = nullif(p_precio_lista, '')::numeric,
        inicial = nullif(p_inicial, '')::numeric, nro_cuotas = nullif(p_nro_cuotas, '')::integer,
        importe_cuotas = nullif(p_importe_cuotas, '')::numeric,
        monto_afinanciar = nullif(p_monto_afinanciar, '')::numeric, idvendedor = nullif(p_idvendedor, ''),
        idtienda = p_idtienda, estado = coalesce(p_estado, 'P'), idusuario = p_idusuario,
        idruta = nullif(p_idruta, ''), idcliente = p_idcliente::integer,
        iddircliente = nullif(p_iddircliente, '')::integer,
        idcliente_coo = nullif(p_idcliente_coo, '')::integer,
        iddircliente_coo = nullif(p_iddircliente_coo, '')::integer, idruta_coo = nullif(p_idruta_coo, ''),
        id_garante = nullif(p_id_garante, '')::integer, observaciones = p_observaciones
     where idsolicitud_credito = v_id;
    return '0,' || v_id;
end $$;

-- Credit request from the sales screen. op 1 registers under the next number and answers
-- '0<id>;<store>['; op 2 updates and answers '0'. '12' no seller, '13' the seller is not on the
-- staff, '11' no serial number, '-10' no such request, '-1' no client.
create or replace function ventas.sp_grabara_solicitud_credito(p_op integer, p_idsolicitud varchar,
    p_fecha_registro varchar, p_fecha_aceptacion varchar, p_tipo_credito varchar,
    p_precio_lista varchar, p_inicial varchar, p_nro_cuotas varchar, p_importe_cuotas varchar,
    p_importe_financiamiento varchar, p_monto_afinanciar varchar, p_fec_vencimiento varchar,
    p_idvendedor varchar, p_idtienda varchar, p_idserie varchar, p_idpedido varchar,
    p_idfacturacion varchar, p_estado varchar, p_idusuario varchar, p_idruta varchar,
    p_idcliente varchar, p_iddircliente varchar, p_ingreso_mensual varchar, p_ocupacion varchar,
    p_direc_trabajo varchar, p_empresa_trabajo varchar, p_idrepresentante varchar,
    p_idcliente_coo varchar, p_iddircliente_coo varchar, p_idruta_coo varchar,
    p_seriecomprobante varchar, p_correlativo varchar, p_nroserie varchar, p_nrochasis varchar,
    p_color varchar, p_modelo varchar, p_idcuenta_xcobrar varchar, p_idtipcomprobante varchar,
    p_idtransaccion varchar, p_idtipventa varchar)
returns varchar language plpgsql as $$
declare v_id varchar := nullif(trim(p_idsolicitud), '');
begin
    if coalesce(trim(p_idvendedor), '') = '' then
        return '12';
    end if;
    if not exists (select 1 from personal where cod_personal = p_idvendedor) then
        return '13';
    end if;
    if coalesce(nullif(trim(p_idserie), ''), nullif(trim(p_nroserie), '')) is null then
        return '11';
    end if;
    if not exists (select 1 from cliente where idcliente::text = p_idcliente) then
        return '-1';
    end if;
    if p_op = 1 then
        v_id := lpad((coalesce((select max(idsolicitud_credito::bigint) from ventas.solicitud_credito
                                where idsolicitud_credito ~ '^[0-9]+$'), 0) + 1)::text, 8, '0');
        insert into ventas.solicitud_credito (idsolicitud_credito) values (v_id);
    elsif p_op = 2 then
        if not exists (select 1 from ventas.solicitud_credito where idsolicitud_credito = v_id) then
            return '-10';
        end if;
    else
        return '-1';
    end if;
    update ventas.solicitud_credito set
        fecha_registro = coalesce(nullif(p_fecha_registro, '')::date, current_date),
        fecha_aceptacion = nullif(p_fecha_aceptacion, '')::date, tipo_credito = p_tipo_credito,
        precio_lista = nullif(p_precio_lista, '')::numeric, inicial = nullif(p_inicial, '')::numeric,
        nro_cuotas = nullif(p_nro_cuotas, '')::integer, importe_cuotas = nullif(p_importe_cuotas, '')::numeric,
        importe_financiamiento = nullif(p_importe_financiamiento, '')::numeric,
        monto_afinanciar = nullif(p_monto_afinanciar, '')::numeric,
        fec_vencimiento = nullif(p_fec_vencimiento, '')::date, idvendedor = p_idvendedor,
        idtienda = p_idtienda, idserie = p_idserie, idpedido = nullif(p_idpedido, ''),
        idfacturacion = nullif(p_idfacturacion, ''), estado = coalesce(p_estado, 'P'),
        idusuario = p_idusuario, idruta = nullif(p_idruta, ''), idcliente = p_idcliente::integer,
        iddircliente = nullif(p_iddircliente, '')::integer,
        ingreso_mensual = nullif(p_ingreso_mensual, '')::numeric, ocupacion = p_ocupacion,
        direc_trabajo = p_direc_trabajo, empresa_trabajo = p_empresa_trabajo,
        idrepresentante = nullif(p_idrepresentante, '')::integer,
        idcliente_coo = nullif(p_idcliente_coo, '')::integer,
        iddircliente_coo = nullif(p_iddircliente_coo, '')::integer, idruta_coo = nullif(p_idruta_coo, ''),
        seriecomprobante = p_seriecomprobante, correlativo = p_correlativo, nroserie = p_nroserie,
        nrochasis = p_nrochasis, color = p_color, modelo = p_modelo,
        idcuenta_xcobrar = nullif(p_idcuenta_xcobrar, ''),
        idtipcomprobante = nullif(p_idtipcomprobante, '')::integer, idtransaccion = p_idtransaccion,
        idtipventa = nullif(p_idtipventa, '')::integer
     where idsolicitud_credito = v_id;
    if p_op = 1 then
        return '0' || v_id || ';' || coalesce(p_idtienda, '') || '[';
    end if;
    return '0';
end $$;

-- Housing and work data of a client's address: '0'; '-10' no such client, '-1' no such address.
create or replace function ventas.actualiza_informacion_cliente(p_idcliente varchar, p_iddircliente varchar,
    p_idruta varchar, p_situacion_vivienda varchar, p_tipo_direccion varchar, p_centro_poblado varchar,
    p_ocupacion varchar, p_trabajo_actual varchar, p_direccion_trabajo varchar,
    p_ingreso_mensual varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from cliente where idcliente::text = p_idcliente) then
        return '-10';
    end if;
    update dircliente set idruta = coalesce(nullif(p_idruta, ''), idruta),
           situacion_vivienda = p_situacion_vivienda, tipo_direccion = p_tipo_direccion,
           centro_poblado = p_centro_poblado, ocupacion = p_ocupacion, trabajo_actual = p_trabajo_actual,
           direccion_trabajo = p_direccion_trabajo, ingreso_mensual = nullif(p_ingreso_mensual, '')::numeric
     where iddircliente::text = p_iddircliente and idcliente::text = p_idcliente;
    if not found then
        return '-1';
    end if;
    return '0';
end $$;

-- Approves ('A') or rejects a credit request: '0', or '-1' when there is no such request.
create or replace function ventas.isp_aprobar_solicitud(p_idsolicitud varchar, p_idtienda varchar,
    p_estado varchar, p_observaciones varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    update ventas.solicitud_credito set estado = p_estado, observaciones = p_observaciones,
           fecha_aceptacion = current_date, idusuario = p_idusuario
     where idsolicitud_credito = p_idsolicitud and (nullif(p_idtienda, '') is null or idtienda = p_idtienda);
    if not found then
        return '-1';
    end if;
    return '0';
end $$;

-- An advance of a client towards a product: a new one, or the one whose id is given. '0' followed
-- by its id; '-100' no such client, '-200' no product, '-2' no such advance.
create or replace function creditos.sp_grabar_anticipo_cliente(p_idanticipo varchar, p_fecha_emision varchar,
    p_idruta varchar, p_idcliente varchar, p_iddircliente varchar, p_glosa varchar, p_estado varchar,
    p_idusuario varchar, p_idtienda varchar, p_idproducto varchar, p_iddivisa varchar,
    p_idpersonal varchar, p_nom_proceso varchar)
returns varchar language plpgsql as $$
declare v_id integer := nullif(trim(p_idanticipo), '')::integer;
begin
    if not exists (select 1 from cliente where idcliente::text = p_idcliente) then
        return '-100';
    end if;
    if coalesce(trim(p_idproducto), '') = '' then
        return '-200';
    end if;
    if v_id is null then
        insert into creditos.anticipo_cliente (idcliente) values (p_idcliente::integer) returning idanticipo into v_id;
    elsif not exists (select 1 from creditos.anticipo_cliente where idanticipo = v_id) then
        return '-2';
    end if;
    update creditos.anticipo_cliente set
        fecha_emision = coalesce(nullif(p_fecha_emision, '')::date, current_date),
        idruta = nullif(p_idruta, ''), idcliente = p_idcliente::integer,
        iddircliente = nullif(p_iddircliente, '')::integer, glosa = p_glosa, estado = coalesce(p_estado, 'A'),
        idusuario = p_idusuario, idtienda = p_idtienda, idproducto = p_idproducto,
        iddivisa = nullif(p_iddivisa, '')::integer, idpersonal = nullif(p_idpersonal, ''),
        nom_proceso = p_nom_proceso
     where idanticipo = v_id;
    return '0' || v_id;
end $$;

-- The same in one call from the cash desk (IdCreditos.toSaveAnticipo): '0,<id>', or the code.
create or replace function creditos.isp_grabar_anticipos(p_idanticipo varchar, p_fecha_emision varchar,
    p_idruta varchar, p_idcliente varchar, p_iddircliente varchar, p_glosa varchar, p_estado varchar,
    p_idusuario varchar, p_idtienda varchar, p_idproducto varchar, p_iddivisa varchar,
    p_idpersonal varchar, p_nom_proceso varchar)
returns varchar language plpgsql as $$
declare v varchar;
begin
    v := creditos.sp_grabar_anticipo_cliente(p_idanticipo, p_fecha_emision, p_idruta, p_idcliente,
        p_iddircliente, p_glosa, p_estado, p_idusuario, p_idtienda, p_idproducto, p_iddivisa,
        p_idpersonal, p_nom_proceso);
    if left(v, 1) = '0' then
        return '0,' || substr(v, 2);
    end if;
    return v;
end $$;

-- The account receivable of an order sold on credit (the last value, a receipt, is not known
-- yet). '0' followed by the account id; '-409' the order does not exist or already has one.
create or replace function creditos.sp_operaciones_ctas_xcobrar_pedidos_v(p_idcuenta varchar,
    p_fecha_emision varchar, p_fecha_caducidad varchar, p_monto_cuota varchar, p_recargo varchar,
    p_estado varchar, p_idpedido varchar, p_idprocredito varchar, p_idusuario varchar,
    p_meses_pago_interes varchar, p_intervalo_cuotas varchar, p_periodo_pagos varchar,
    p_tasa_interes varchar, p_capital varchar, p_importe_mensual varchar, p_amortizacion varchar,
    p_iddivisa varchar, p_idfacturacion varchar)
returns varchar language plpgsql as $$
declare v_ped ventas.pedido%rowtype; v_id integer;
begin
    select * into v_ped from ventas.pedido where idpedido = p_idpedido;
    if not found or p_idpedido !~ '^0*[0-9]{1,9}$' then
        return '-409';
    end if;
    if exists (select 1 from creditos.cuenta_xcobrar where idpedido = p_idpedido::integer) then
        return '-409';
    end if;
    insert into creditos.cuenta_xcobrar (fecha_emision, fecha_caducidad, monto_cuota, recargo, estado, idpedido,
        idprocredito, idusuario, meses_pago_interes, intervalo_cuotas, periodo_pagos, tasa_interes, capital,
        importe_mensual, amortizacion, iddivisa, idcliente)
    values (coalesce(nullif(p_fecha_emision, '')::date, v_ped.fecha_emision), nullif(p_fecha_caducidad, '')::date,
        nullif(p_monto_cuota, '')::numeric, nullif(p_recargo, '')::numeric, p_estado, p_idpedido::integer,
        case when p_idprocredito ~ '^[0-9]+$' then p_idprocredito::integer end,
        case when p_idusuario ~ '^[0-9]+$' then p_idusuario::integer end,
        nullif(p_meses_pago_interes, '')::integer, nullif(p_intervalo_cuotas, '')::integer, p_periodo_pagos,
        nullif(p_tasa_interes, '')::numeric, nullif(p_capital, '')::numeric, nullif(p_importe_mensual, '')::numeric,
        coalesce(nullif(p_amortizacion, '')::numeric, 0), coalesce(nullif(p_iddivisa, '')::integer, v_ped.iddivisa),
        v_ped.idcliente)
    returning idcuenta_xcobrar into v_id;
    return '0' || v_id;
end $$;

-- The account receivable of a client's advance (the seventh value, an order, is not known yet).
-- '0' followed by the account id; '-10' no currency, '-409' the advance does not exist.
create or replace function creditos.sp_operaciones_ctas_xcobrar_anticipos(p_idcuenta varchar,
    p_fecha_emision varchar, p_fecha_caducidad varchar, p_monto_cuota varchar, p_recargo varchar,
    p_estado varchar, p_idpedido varchar, p_idprocredito varchar, p_idusuario varchar,
    p_meses_pago_interes varchar, p_intervalo_cuotas varchar, p_periodo_pagos varchar,
    p_tasa_interes varchar, p_capital varchar, p_importe_mensual varchar, p_amortizacion varchar,
    p_iddivisa varchar, p_idanticipo varchar)
returns varchar language plpgsql as $$
declare v_ant creditos.anticipo_cliente%rowtype; v_id integer;
begin
    if coalesce(trim(p_iddivisa), '') = '' then
        return '-10';
    end if;
    select * into v_ant from creditos.anticipo_cliente where idanticipo::text = p_idanticipo;
    if not found then
        return '-409';
    end if;
    insert into creditos.cuenta_xcobrar (fecha_emision, fecha_caducidad, monto_cuota, recargo, estado,
        idprocredito, idusuario, meses_pago_interes, intervalo_cuotas, periodo_pagos, tasa_interes, capital,
        importe_mensual, amortizacion, iddivisa, idcliente, idanticipo)
    values (coalesce(nullif(p_fecha_emision, '')::date, current_date), nullif(p_fecha_caducidad, '')::date,
        nullif(p_monto_cuota, '')::numeric, nullif(p_recargo, '')::numeric, p_estado,
        case when p_idprocredito ~ '^[0-9]+$' then p_idprocredito::integer end,
        case when p_idusuario ~ '^[0-9]+$' then p_idusuario::integer end,
        nullif(p_meses_pago_interes, '')::integer, nullif(p_intervalo_cuotas, '')::integer, p_periodo_pagos,
        nullif(p_tasa_interes, '')::numeric, nullif(p_capital, '')::numeric, nullif(p_importe_mensual, '')::numeric,
        coalesce(nullif(p_amortizacion, '')::numeric, 0), p_iddivisa::integer, v_ant.idcliente, v_ant.idanticipo)
    returning idcuenta_xcobrar into v_id;
    return '0' || v_id;
end $$;

-- The order an advance's account receivable goes to: '0', or '-1' when no such account has an advance.
create or replace function creditos.sp_actualiza_pedido_anticio(p_idcuenta varchar, p_idpedido varchar)
returns varchar language plpgsql as $$
declare v_ant integer;
begin
    select idanticipo into v_ant from creditos.cuenta_xcobrar where idcuenta_xcobrar::text = p_idcuenta;
    if v_ant is null then
        return '-1';
    end if;
    update creditos.anticipo_cliente set idpedido = p_idpedido where idanticipo = v_ant;
    update creditos.cuenta_xcobrar
       set idpedido = coalesce(case when p_idpedido ~ '^0*[0-9]{1,9}$' then p_idpedido::integer end, idpedido)
     where idcuenta_xcobrar::text = p_idcuenta;
    return '0';
end $$;

-- clsCtsxCobrar sends the amounts of an advance's instalment as text: this form of the credit
-- function takes them so, and answers '0' followed by the new instalment, which the caller pays.
create or replace function creditos.sp_registrar_coutas_credito_ventas(p_op integer, p_nro_cuota varchar,
    p_glosa varchar, p_iddivisa integer, p_dia_pago integer, p_fecha_venc varchar, p_capital varchar,
    p_interes varchar, p_monto_cuota varchar, p_amortizacion varchar, p_saldo integer, p_mora integer,
    p_estado varchar, p_idusuario varchar, p_fecha_vencimiento varchar, p_idcuenta varchar, p_fecha_emision varchar)
returns varchar language plpgsql as $$
declare v varchar;
begin
    v := creditos.sp_registrar_coutas_credito_ventas(p_op, p_nro_cuota, p_glosa, p_iddivisa, p_dia_pago,
        p_fecha_venc, nullif(p_capital, '')::double precision, nullif(p_interes, '')::double precision,
        nullif(p_monto_cuota, '')::double precision, nullif(p_amortizacion, '')::double precision,
        p_saldo::double precision, p_mora, p_estado, p_idusuario, p_fecha_vencimiento, p_idcuenta, p_fecha_emision);
    if v = '0' then
        return '0' || currval(pg_get_serial_sequence('creditos.cuota', 'idcuota'));
    end if;
    return v;
end $$;

-- The same with the instalment number as text in fourth place (GrabarCuotasAnticipos).
create or replace function creditos.sp_registrar_coutas_credito_ventas(p_op integer, p_nro_cuota varchar,
    p_glosa varchar, p_nro varchar, p_dia_pago integer, p_fecha_venc varchar, p_capital varchar,
    p_interes varchar, p_monto_cuota varchar, p_amortizacion varchar, p_saldo integer, p_mora integer,
    p_estado varchar, p_idusuario varchar, p_fecha_vencimiento varchar, p_idcuenta varchar, p_fecha_emision varchar)
returns varchar language plpgsql as $$
begin
    return creditos.sp_registrar_coutas_credito_ventas(p_op, p_nro_cuota, p_glosa,
        case when p_nro ~ '^[0-9]{1,9}$' then p_nro::integer end, p_dia_pago, p_fecha_venc, p_capital, p_interes,
        p_monto_cuota, p_amortizacion, p_saldo, p_mora, p_estado, p_idusuario, p_fecha_vencimiento, p_idcuenta,
        p_fecha_emision);
end $$;

-- clsCtsxCobrar.GrabarAnticipos sends the payment form and the currency of an advance's
-- instalment payment as text: this form of the credit function takes them so.
create or replace function creditos.sp_movimeinto_cuotas_ctsxpagar_op(p_idformapago varchar, p_idtipmov varchar,
    p_idmovimiento varchar, p_fecha varchar, p_subtotal varchar, p_total varchar, p_estado varchar,
    p_glosa varchar, p_serie varchar, p_nro varchar, p_retencion varchar, p_dias_credito varchar,
    p_idtipcomprobante varchar, p_iddivisa varchar, p_idtipocambio varchar, p_idturno varchar, p_idcaja varchar,
    p_idusuario varchar, p_idcuota varchar, p_idbanco varchar, p_recibido double precision,
    p_vuelto double precision, p_idtransaccion varchar, p_total_mov varchar, p_idpersonal varchar,
    p_rbo_ref varchar)
returns varchar language plpgsql as $$
begin
    return creditos.sp_movimeinto_cuotas_ctsxpagar_op(nullif(p_idformapago, '')::integer, p_idtipmov, p_idmovimiento,
        p_fecha, p_subtotal, p_total, p_estado, p_glosa, p_serie, p_nro, p_retencion, p_dias_credito,
        p_idtipcomprobante, nullif(p_iddivisa, '')::integer, p_idtipocambio, p_idturno, p_idcaja, p_idusuario,
        p_idcuota, p_idbanco, p_recibido, p_vuelto, p_idtransaccion, p_total_mov, p_idpersonal, p_rbo_ref);
end $$;

-- The same with the bank as a number (clsCtsxCobrar.GrabarCuotasAnticipos sends 1).
create or replace function creditos.sp_movimeinto_cuotas_ctsxpagar_op(p_idformapago varchar, p_idtipmov varchar,
    p_idmovimiento varchar, p_fecha varchar, p_subtotal varchar, p_total varchar, p_estado varchar,
    p_glosa varchar, p_serie varchar, p_nro varchar, p_retencion varchar, p_dias_credito varchar,
    p_idtipcomprobante varchar, p_iddivisa varchar, p_idtipocambio varchar, p_idturno varchar, p_idcaja varchar,
    p_idusuario varchar, p_idcuota varchar, p_idbanco integer, p_recibido double precision,
    p_vuelto double precision, p_idtransaccion varchar, p_total_mov varchar, p_idpersonal varchar,
    p_rbo_ref varchar)
returns varchar language plpgsql as $$
begin
    return creditos.sp_movimeinto_cuotas_ctsxpagar_op(p_idformapago, p_idtipmov, p_idmovimiento, p_fecha, p_subtotal,
        p_total, p_estado, p_glosa, p_serie, p_nro, p_retencion, p_dias_credito, p_idtipcomprobante, p_iddivisa,
        p_idtipocambio, p_idturno, p_idcaja, p_idusuario, p_idcuota, p_idbanco::varchar, p_recibido, p_vuelto,
        p_idtransaccion, p_total_mov, p_idpersonal, p_rbo_ref);
end $$;

-- clsCtsxCobrar sends the currency, amount and bank (or cash desk) of a payment line as text: this
-- form of operaciones.sp_grabar_det_mov_pago takes them so.
create or replace function operaciones.sp_grabar_det_mov_pago(p_iddet varchar, p_idtienda varchar,
    p_idmovimiento varchar, p_idtarjeta varchar, p_iddivisa varchar, p_idformapago varchar,
    p_importe varchar, p_recibido double precision, p_vuelto double precision, p_estado varchar,
    p_idusuario varchar, p_idbanco varchar, p_idtipocambio varchar, p_nro_operacion varchar default null)
returns varchar language plpgsql as $$
begin
    return operaciones.sp_grabar_det_mov_pago(p_iddet, p_idtienda, p_idmovimiento, p_idtarjeta,
        nullif(p_iddivisa, '')::integer, p_idformapago, nullif(p_importe, '')::double precision, p_recibido, p_vuelto,
        p_estado, p_idusuario, case when p_idbanco ~ '^[0-9]{1,9}$' then p_idbanco::integer end, p_idtipocambio,
        p_nro_operacion);
end $$;
