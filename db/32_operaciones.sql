-- Cash movements (clsMovimientosCaja) and various movements (clsMovimientosVarios).
-- Amounts and codes come from the Java beans as text; functions cast them. Replies: '0' or
-- '0' followed by the new id where the caller takes the id after the first character.

-- Tables

-- One row a movement of a cash desk: sales, collections, income, expenses, liquidations.
-- A movement counts in the desk's balance (cobranzas + ingresos - gastos) until it is liquidated.
create table operaciones.movimiento_caja (
    idmovimiento     serial primary key,
    idcaja           varchar,
    idtipmovimiento  varchar references tipmovimiento (codigo),
    fecha            date,
    idtipcomprobante integer references tipcomprobante (idtipcomprobante),
    serie            varchar,
    nro_documento    varchar,
    glosa            varchar,
    cobranzas        numeric(14,2) default 0,
    ingresos         numeric(14,2) default 0,
    gastos           numeric(14,2) default 0,
    item             varchar,
    idoperacion      varchar,
    idusuario        varchar,
    iddivisa         integer references divisa (iddivisa),
    idformapago      integer references formapago (idformapago),
    idtipventa       integer references tipventa (idtipventa),
    idturno          varchar,
    idtipocambio     varchar,
    idpedido         varchar,
    idfacturacion    varchar,
    idcotizacion     varchar,
    idcuota          varchar,
    idtransaccion    varchar,
    monto_subtotal   numeric(14,2),
    monto_igv        numeric(14,2),
    monto_total      numeric(14,2),
    monto_recibido   numeric(14,2),
    monto_vuelto     numeric(14,2),
    monto_credito    numeric(14,2),
    monto_efectivo   numeric(14,2),
    dias_credito     integer,
    credito          varchar,
    anulado          varchar default '0',
    estado           varchar default '1',
    liquida          varchar default '0',
    nro_liquidacion  varchar
);

-- How a movement was paid: one row a payment form (cash, card, deposit...).
create table operaciones.det_mov_pago (
    iddet_mov_pago serial primary key,
    idmovimiento   integer references operaciones.movimiento_caja (idmovimiento) on delete cascade,
    idtienda       varchar,
    idtarjeta      varchar,
    iddivisa       integer references divisa (iddivisa),
    idformapago    varchar,
    importe        numeric(14,2),
    monto_recibido numeric(14,2),
    monto_vuelto   numeric(14,2),
    estado         varchar,
    idusuario      varchar,
    idbanco        integer,
    idtipocambio   varchar,
    nro_operacion  varchar
);

-- Consumption vouchers taken as payment in a movement.
create table operaciones.mov_vales (
    idmov_vale   serial primary key,
    idvale       varchar,
    idmovimiento varchar,
    fecha        date,
    estado       varchar,
    importe      numeric(14,2)
);

-- The company's own bank accounts and what moves their balance.
create table operaciones.cuenta_bancaria (
    idcuenta serial primary key,
    idbanco  varchar references banco (codigo),
    iddivisa integer references divisa (iddivisa),
    numero   varchar,
    saldo    numeric(14,2) default 0,
    estado   varchar default '1'
);

create table operaciones.operacion_banco (
    idoperacion      serial primary key,
    idcuenta         integer references operaciones.cuenta_bancaria (idcuenta),
    idtipmovimiento  varchar references tipmovimiento (codigo),
    fecha            date default current_date,
    iddivisa         integer,
    cargo            numeric(14,2) default 0,
    abono            numeric(14,2) default 0,
    glosa            varchar,
    idtipcomprobante varchar,
    serie            varchar,
    nro_documento    varchar,
    idtipocambio     varchar,
    idusuario        varchar,
    nro_liquidacion  varchar,
    idcuenta_origen  integer
);

-- Cost centres a various movement is charged to.
create table operaciones.distribucion (
    iddistribucion varchar primary key,
    nombre         varchar,
    estado         varchar
);

-- Various movements: expenses and purchases outside the purchase documents.
create table operaciones.movvarios (
    idmovvarios      varchar primary key,
    idconcepto       varchar references concepto (codigo),
    glosa            varchar,
    iddivisa         varchar,
    tipo_comprobante varchar,
    fec_documento    date,
    idusuario        varchar,
    idproveedor      varchar,
    iddistrito       varchar,
    iddirproveedor   varchar,
    credito          varchar,
    dias_credito     integer,
    idtipventa       varchar,
    idtipogasto      varchar,
    serie            varchar,
    nrocomprobante   varchar,
    fecha_venc       date,
    estado           varchar,
    anulado          varchar,
    idmeses          varchar,
    anio             varchar,
    total            numeric(14,2),
    igv              numeric(14,2),
    subtotal         numeric(14,2),
    iddistribucion   varchar references operaciones.distribucion (iddistribucion),
    clasificacion    varchar
);

-- Last number given to the various movements of a year and month.
create table operaciones.correlativo_movvarios (
    anio   varchar,
    mes    varchar,
    ultimo integer not null,
    primary key (anio, mes)
);

-- Functions of the cash desk

-- Op 1 inserts a movement, op 2 updates it. '0'||id done; '10' no such desk; '-1' no amount;
-- '20' the receipt (type, series, number) is already in a movement; '-10' op 2 finds no such
-- movement in that desk; '-2' the server failed.
create or replace function operaciones.sp_grabar_movimientos_caja_d(p_op integer, p_idmovimiento varchar,
    p_idcaja varchar, p_idtipcomprobante varchar, p_serie varchar, p_nro varchar, p_glosa varchar,
    p_cobranzas varchar, p_ingresos varchar, p_gastos varchar, p_fecha varchar, p_item varchar,
    p_idoperacion varchar, p_idusuario varchar, p_iddivisa integer, p_idtipmov varchar, p_estado varchar,
    p_liquida varchar, p_nro_liquidacion varchar) returns varchar language plpgsql as $$
declare
    v_id integer;
    v_cob numeric := coalesce(nullif(p_cobranzas, '')::numeric, 0);
    v_ing numeric := coalesce(nullif(p_ingresos, '')::numeric, 0);
    v_gas numeric := coalesce(nullif(p_gastos, '')::numeric, 0);
begin
    if not exists (select 1 from caja where idcaja::varchar = p_idcaja) then
        return '10';
    end if;
    if v_cob = 0 and v_ing = 0 and v_gas = 0 then
        return '-1';
    end if;
    if p_op = 1 then
        if coalesce(p_nro, '') <> '' and exists (select 1 from operaciones.movimiento_caja
                where idtipcomprobante::varchar = p_idtipcomprobante and serie = p_serie
                  and nro_documento = p_nro and estado <> '0') then
            return '20';
        end if;
        insert into operaciones.movimiento_caja (idcaja, idtipmovimiento, fecha, idtipcomprobante, serie,
            nro_documento, glosa, cobranzas, ingresos, gastos, item, idoperacion, idusuario, iddivisa,
            estado, liquida, nro_liquidacion)
        values (p_idcaja, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date),
            nullif(p_idtipcomprobante, '')::integer, p_serie, p_nro, p_glosa, v_cob, v_ing, v_gas, p_item,
            p_idoperacion, p_idusuario, p_iddivisa, coalesce(p_estado, '1'), coalesce(p_liquida, '0'),
            p_nro_liquidacion)
        returning idmovimiento into v_id;
    else
        update operaciones.movimiento_caja
           set idtipmovimiento = nullif(p_idtipmov, ''), fecha = coalesce(nullif(p_fecha, '')::date, fecha),
               idtipcomprobante = nullif(p_idtipcomprobante, '')::integer, serie = p_serie,
               nro_documento = p_nro, glosa = p_glosa, cobranzas = v_cob, ingresos = v_ing, gastos = v_gas,
               item = p_item, idoperacion = p_idoperacion, idusuario = p_idusuario, iddivisa = p_iddivisa,
               estado = coalesce(p_estado, estado)
         where idmovimiento::varchar = p_idmovimiento and idcaja = p_idcaja
        returning idmovimiento into v_id;
        if v_id is null then
            return '-10';
        end if;
    end if;
    return '0' || v_id;
exception when others then
    return '-2';
end $$;

-- Closes the day: op 1 liquidates every open movement of the date, op 2 opens them again.
-- '0' done, '1' nothing to liquidate or open.
create or replace function operaciones.sp_liquidar_caja(p_op integer, p_fecha varchar)
returns varchar language plpgsql as $$
begin
    update operaciones.movimiento_caja
       set liquida = case when p_op = 1 then '1' else '0' end
     where fecha = p_fecha::date and estado <> '0'
       and liquida = case when p_op = 1 then '0' else '1' end;
    if not found then
        return '1';
    end if;
    return '0';
end $$;

-- A liquidation movement closes every open movement of its desk up to its date.
create or replace function operaciones.sp_grabara_mov_liquda_caja(p_idmovimiento varchar, p_idcaja varchar,
    p_obs varchar, p_fecha varchar, p_idusuario varchar) returns varchar language plpgsql as $$
begin
    update operaciones.movimiento_caja
       set liquida = '1', nro_liquidacion = p_idmovimiento
     where idcaja = p_idcaja and liquida = '0' and estado <> '0'
       and fecha <= coalesce(nullif(p_fecha, '')::date, current_date);
    if not exists (select 1 from operaciones.movimiento_caja where idmovimiento::varchar = p_idmovimiento) then
        return '1';
    end if;
    return '0';
end $$;

-- Deletes a movement of a desk; the movements it liquidated open again. '0' done, '1' none such.
create or replace function operaciones.sp_eliminar_movimiento_caja(p_idmovimiento varchar, p_idcaja varchar)
returns varchar language plpgsql as $$
begin
    delete from operaciones.movimiento_caja where idmovimiento::varchar = p_idmovimiento and idcaja = p_idcaja;
    if not found then
        return '1';
    end if;
    update operaciones.movimiento_caja set liquida = '0', nro_liquidacion = null
     where nro_liquidacion = p_idmovimiento;
    return '0';
end $$;

-- One payment line of a movement. '0' done, '-20' no such movement, '-10' no amount.
create or replace function operaciones.sp_grabar_det_mov_pago(p_iddet varchar, p_idtienda varchar,
    p_idmovimiento varchar, p_idtarjeta varchar, p_iddivisa integer, p_idformapago varchar,
    p_importe double precision, p_recibido double precision, p_vuelto double precision, p_estado varchar,
    p_idusuario varchar, p_idbanco integer, p_idtipocambio varchar, p_nro_operacion varchar default null)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from operaciones.movimiento_caja where idmovimiento::varchar = p_idmovimiento) then
        return '-20';
    end if;
    if p_importe is null then
        return '-10';
    end if;
    insert into operaciones.det_mov_pago (idmovimiento, idtienda, idtarjeta, iddivisa, idformapago, importe,
        monto_recibido, monto_vuelto, estado, idusuario, idbanco, idtipocambio, nro_operacion)
    values (p_idmovimiento::integer, p_idtienda, nullif(p_idtarjeta, ''), p_iddivisa, p_idformapago, p_importe,
        p_recibido, p_vuelto, p_estado, p_idusuario, p_idbanco, p_idtipocambio, p_nro_operacion);
    return '0';
end $$;

-- The same, for IdFacturacion.toSaveDetMovPago; '0' done, else the code of sp_grabar_det_mov_pago.
create or replace function operaciones.isp_grabar_det_mov_pago(p_iddet varchar, p_idtienda varchar,
    p_idmovimiento varchar, p_idtarjeta varchar, p_iddivisa integer, p_idformapago varchar,
    p_importe double precision, p_recibido double precision, p_vuelto double precision, p_estado varchar,
    p_idusuario varchar, p_idtipocambio varchar, p_nro_operacion varchar) returns varchar language plpgsql as $$
begin
    return operaciones.sp_grabar_det_mov_pago(p_iddet, p_idtienda, p_idmovimiento, p_idtarjeta, p_iddivisa,
        p_idformapago, p_importe, p_recibido, p_vuelto, p_estado, p_idusuario, null::integer, p_idtipocambio,
        p_nro_operacion);
end $$;

-- A voucher taken in a movement.
create or replace function operaciones.sp_canaje_movimiento_vales(p_idvale varchar, p_idmovimiento varchar,
    p_fecha varchar, p_estado varchar, p_importe double precision) returns varchar language plpgsql as $$
begin
    insert into operaciones.mov_vales (idvale, idmovimiento, fecha, estado, importe)
    values (p_idvale, p_idmovimiento, coalesce(nullif(p_fecha, '')::date, current_date), p_estado, p_importe);
    return '0';
end $$;

-- Cash movement of an order's invoice (GrabarMovPedidos). '0'||id done; '-12,'||invoice when the
-- invoice already has an active movement.
create or replace function operaciones.sp_grabarmovpedidos(p_idmovimiento varchar, p_idformapago integer,
    p_idtipmov varchar, p_idfacturacion varchar, p_idtipcomprobante varchar, p_iddivisa integer,
    p_idtipocambio varchar, p_idturno varchar, p_idcaja integer, p_iditemcaja varchar, p_idusuario varchar,
    p_idtransaccion varchar, p_idcuota varchar, p_total varchar, p_cobranzas varchar,
    p_recibido double precision, p_vuelto double precision, p_serie varchar, p_nro varchar, p_fecha varchar,
    p_estado varchar, p_glosa varchar, p_obs varchar, p_credito varchar) returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if exists (select 1 from operaciones.movimiento_caja where idfacturacion = p_idfacturacion
               and estado <> '0' and coalesce(p_credito, '0') <> 'S') then
        return '-12,' || p_idfacturacion;
    end if;
    insert into operaciones.movimiento_caja (idcaja, idtipmovimiento, fecha, idtipcomprobante, serie,
        nro_documento, glosa, cobranzas, idusuario, iddivisa, idformapago, idturno, idtipocambio,
        idfacturacion, idcuota, idtransaccion, monto_total, monto_recibido, monto_vuelto, credito, item, estado)
    values (p_idcaja::varchar, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date),
        nullif(p_idtipcomprobante, '')::integer, p_serie, p_nro, p_glosa,
        coalesce(nullif(p_cobranzas, '')::numeric, 0), p_idusuario, p_iddivisa, nullif(p_idformapago, 0), p_idturno,
        p_idtipocambio, p_idfacturacion, p_idcuota, p_idtransaccion, nullif(p_total, '')::numeric, p_recibido,
        p_vuelto, p_credito, p_iditemcaja, coalesce(p_estado, '1'))
    returning idmovimiento into v_id;
    return '0' || v_id;
end $$;

-- Bank transfer between two of the company's accounts: '0' done, '1' an account is missing,
-- '2' the same account twice or no amount.
create or replace function operaciones.transferencia_bancos(p_origen varchar, p_destino varchar,
    p_iddivisa integer, p_monto varchar, p_glosa varchar, p_idtipcomprobante varchar, p_serie varchar,
    p_nro varchar, p_idtipocambio varchar, p_idusuario varchar) returns varchar language plpgsql as $$
declare
    v_monto numeric := coalesce(nullif(p_monto, '')::numeric, 0);
begin
    if (select count(*) from operaciones.cuenta_bancaria where idcuenta::varchar in (p_origen, p_destino)) < 2 then
        return case when p_origen = p_destino then '2' else '1' end;
    end if;
    if v_monto <= 0 then
        return '2';
    end if;
    update operaciones.cuenta_bancaria set saldo = saldo - v_monto where idcuenta::varchar = p_origen;
    update operaciones.cuenta_bancaria set saldo = saldo + v_monto where idcuenta::varchar = p_destino;
    insert into operaciones.operacion_banco (idcuenta, iddivisa, cargo, abono, glosa, idtipcomprobante, serie,
        nro_documento, idtipocambio, idusuario, idcuenta_origen)
    values (p_origen::integer, p_iddivisa, v_monto, 0, p_glosa, p_idtipcomprobante, p_serie, p_nro,
            p_idtipocambio, p_idusuario, null),
           (p_destino::integer, p_iddivisa, 0, v_monto, p_glosa, p_idtipcomprobante, p_serie, p_nro,
            p_idtipocambio, p_idusuario, p_origen::integer);
    return '0';
end $$;

-- A deposit or withdrawal in one account, by the movement type's name: a type whose name
-- begins with 'EGRESO' or 'RETIRO' takes money out, any other puts it in. '0' done, '1' no account.
create or replace function operaciones.sp_operaciones_bancos(p_idcuenta varchar, p_iddivisa integer,
    p_monto varchar, p_glosa varchar, p_idtipcomprobante varchar, p_serie varchar, p_nro varchar,
    p_idtipocambio varchar, p_idusuario varchar, p_idtipmov varchar, p_nro_liquidacion varchar)
returns varchar language plpgsql as $$
declare
    v_monto numeric := coalesce(nullif(p_monto, '')::numeric, 0);
    v_sale boolean := exists (select 1 from tipmovimiento where codigo = p_idtipmov
                              and (upper(nombre) like 'EGRESO%' or upper(nombre) like 'RETIRO%'));
begin
    update operaciones.cuenta_bancaria set saldo = saldo + case when v_sale then -v_monto else v_monto end
     where idcuenta::varchar = p_idcuenta;
    if not found then
        return '1';
    end if;
    insert into operaciones.operacion_banco (idcuenta, idtipmovimiento, iddivisa, cargo, abono, glosa,
        idtipcomprobante, serie, nro_documento, idtipocambio, idusuario, nro_liquidacion)
    values (p_idcuenta::integer, nullif(p_idtipmov, ''), p_iddivisa, case when v_sale then v_monto else 0 end,
        case when v_sale then 0 else v_monto end, p_glosa, p_idtipcomprobante, p_serie, p_nro, p_idtipocambio,
        p_idusuario, p_nro_liquidacion);
    return '0';
end $$;

-- Movements of a desk between two dates, as a cursor (EjecutaRefCursor adds an empty last argument).
create or replace function operaciones.cur_movimientos_caja(p_idcaja varchar, p_desde varchar, p_hasta varchar,
    p_fin varchar default '') returns refcursor language plpgsql as $$
declare
    c refcursor;
begin
    open c for
        select m.idmovimiento, m.fecha, m.idtipmovimiento, t.nombre as tipo_movimiento, m.serie,
               m.nro_documento, m.glosa, m.cobranzas, m.ingresos, m.gastos, m.liquida, m.estado
          from operaciones.movimiento_caja m
          left join tipmovimiento t on t.codigo = m.idtipmovimiento
         where m.idcaja = p_idcaja
           and m.fecha between coalesce(nullif(p_desde, '')::date, '-infinity') and coalesce(nullif(p_hasta, '')::date, 'infinity')
         order by m.fecha, m.idmovimiento;
    return c;
end $$;

-- Functions of the various movements

-- Op 1 inserts, op 2 updates. '0' done, '1' the id already exists, '2' no row to update.
create or replace function operaciones.sp_savemovarios(p_op integer, p_idmovvarios varchar, p_idconcepto varchar,
    p_glosa varchar, p_iddivisa varchar, p_tipo_comprobante varchar, p_fec_documento varchar, p_idusuario varchar,
    p_idproveedor varchar, p_iddistrito varchar, p_iddirproveedor varchar, p_credito varchar,
    p_dias_credito varchar, p_idtipventa varchar, p_idtipogasto varchar, p_serie varchar,
    p_nrocomprobante varchar, p_fecha_venc varchar, p_estado varchar, p_anulado varchar, p_idmeses varchar,
    p_anio varchar, p_total varchar, p_igv varchar, p_subtotal varchar, p_iddistribucion varchar,
    p_clasificacion varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from operaciones.movvarios where idmovvarios = p_idmovvarios) then
            return '1';
        end if;
        insert into operaciones.movvarios values (p_idmovvarios, nullif(p_idconcepto, ''), p_glosa, p_iddivisa,
            p_tipo_comprobante, nullif(p_fec_documento, '')::date, p_idusuario, p_idproveedor, p_iddistrito,
            p_iddirproveedor, p_credito, nullif(p_dias_credito, '')::integer, p_idtipventa, p_idtipogasto,
            p_serie, p_nrocomprobante, nullif(p_fecha_venc, '')::date, p_estado, p_anulado, p_idmeses, p_anio,
            nullif(p_total, '')::numeric, nullif(p_igv, '')::numeric, nullif(p_subtotal, '')::numeric,
            nullif(p_iddistribucion, ''), p_clasificacion);
    else
        update operaciones.movvarios
           set idconcepto = nullif(p_idconcepto, ''), glosa = p_glosa, iddivisa = p_iddivisa,
               tipo_comprobante = p_tipo_comprobante, fec_documento = nullif(p_fec_documento, '')::date,
               idusuario = p_idusuario, idproveedor = p_idproveedor, iddistrito = p_iddistrito,
               iddirproveedor = p_iddirproveedor, credito = p_credito,
               dias_credito = nullif(p_dias_credito, '')::integer, idtipventa = p_idtipventa,
               idtipogasto = p_idtipogasto, serie = p_serie, nrocomprobante = p_nrocomprobante,
               fecha_venc = nullif(p_fecha_venc, '')::date, estado = p_estado, anulado = p_anulado,
               idmeses = p_idmeses, anio = p_anio, total = nullif(p_total, '')::numeric,
               igv = nullif(p_igv, '')::numeric, subtotal = nullif(p_subtotal, '')::numeric,
               iddistribucion = nullif(p_iddistribucion, ''), clasificacion = p_clasificacion
         where idmovvarios = p_idmovvarios;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- Next id of a various movement of a year and month: year, month and a five-digit number.
create or replace function operaciones.sp_generarcorrelativomovarios(p_anio varchar, p_mes varchar)
returns varchar language plpgsql as $$
declare
    v_n integer;
begin
    insert into operaciones.correlativo_movvarios as c (anio, mes, ultimo) values (p_anio, lpad(p_mes, 2, '0'), 1)
    on conflict (anio, mes) do update set ultimo = c.ultimo + 1
    returning ultimo into v_n;
    return p_anio || lpad(p_mes, 2, '0') || lpad(v_n::varchar, 5, '0');
end $$;

-- Functions of sales receipts taken at the cash desk (tables of the sales area:
-- ventas.facturacion, detalle_facturacion, pedido, serie_pedido, vale_consumo)

-- The receipt header as the desk sends it, with the currency as an integer
-- (IdMovimientosCaja.getIdDivisa): ventas.sp_guardar_cabecera_facturacion of 30_almacen.sql.
create or replace function ventas.sp_guardar_cabecera_facturacion(p_op integer, p_idfacturacion varchar,
    p_fecha_mov varchar, p_monto_igv varchar, p_monto_subtotal varchar, p_monto_total varchar,
    p_idusuario varchar, p_serie_documento varchar, p_nro_documento varchar, p_idpedido varchar,
    p_idtipcomprobante varchar, p_idtienda varchar, p_estado varchar, p_anulado varchar,
    p_facturado varchar, p_impreso varchar, p_nro_impresiones varchar, p_idtipventa varchar,
    p_idformapago integer, p_iddivisa integer, p_idtipocambio varchar, p_idturno varchar,
    p_idtransaccion varchar, p_estado_credito varchar, p_dias_credito varchar, p_porcent_igv varchar,
    p_porcent_dscto varchar, p_idruta varchar, p_idcliente varchar, p_iddircliente varchar,
    p_idpersonal varchar, p_idtipooperacion varchar)
returns varchar language plpgsql as $$
begin
    return ventas.sp_guardar_cabecera_facturacion(p_op, p_idfacturacion, p_fecha_mov, p_monto_igv,
        p_monto_subtotal, p_monto_total, p_idusuario, p_serie_documento, p_nro_documento, p_idpedido,
        p_idtipcomprobante, p_idtienda, p_estado, p_anulado, p_facturado, p_impreso, p_nro_impresiones,
        p_idtipventa, p_idformapago, p_iddivisa::varchar, p_idtipocambio, p_idturno, p_idtransaccion,
        p_estado_credito, p_dias_credito, p_porcent_igv, p_porcent_dscto, p_idruta, p_idcliente,
        p_iddircliente, p_idpersonal, p_idtipooperacion);
end $$;

-- The guide of a sale taken at the desk (29 values: no transfer date or transaction; the service
-- amount, the currency and the payment form as numbers): almacen.sp_guardar_guia_remision.
create or replace function almacen.sp_guardar_guia_remision(p_op integer, p_idguia varchar,
    p_fecha_emision varchar, p_serie varchar, p_nrocomprobante varchar, p_importe_bruto double precision,
    p_tot_dscto varchar, p_subtotal varchar, p_igv varchar, p_total varchar, p_idmotivo varchar,
    p_idpersonal varchar, p_idtransportista varchar, p_idtipocambio varchar, p_iddivisa integer,
    p_idtipcomprobante varchar, p_idformapago integer, p_idtipventa varchar, p_idruta varchar,
    p_idcliente varchar, p_iddircliente varchar, p_idfacturacion varchar, p_idusuario varchar,
    p_idmovimiento varchar, p_idtienda varchar, p_comision varchar, p_baja varchar,
    p_estado varchar, p_direc_partida varchar)
returns varchar language plpgsql as $$
begin
    return almacen.sp_guardar_guia_remision(p_op, p_idguia, p_fecha_emision, p_serie, p_nrocomprobante,
        p_importe_bruto::varchar, p_tot_dscto, p_subtotal, p_igv, p_total, p_idmotivo, p_idpersonal,
        p_idtransportista, p_idtipocambio, p_iddivisa::varchar, p_idtipcomprobante, p_idformapago::varchar,
        p_idtipventa, p_idruta, p_idcliente, p_iddircliente, p_idfacturacion, p_idusuario, p_idmovimiento,
        p_idtienda, p_comision, p_baja, p_estado, p_direc_partida, null, null);
end $$;

-- A receipt saved with its cash movement (IdFacturacion.toSaveFacturacion). Op 1 inserts, op 2
-- updates. '0,'||id done; '-51' the series and number are already taken; '-1' op 2 finds no receipt.
create or replace function ventas.isp_grabar_cab_facturacion(p_op integer, p_idfacturacion varchar,
    p_fecha varchar, p_igv varchar, p_subtotal varchar, p_total varchar, p_idusuario varchar, p_serie varchar,
    p_nro varchar, p_idtienda varchar, p_estado varchar, p_anulado varchar, p_facturado varchar,
    p_impreso varchar, p_nro_impresiones varchar, p_iddivisa varchar, p_idtipocambio varchar,
    p_idtransaccion varchar, p_estado_credito varchar, p_dias_credito varchar, p_porcent_igv varchar,
    p_porcent_dscto varchar, p_idruta varchar, p_idcliente varchar, p_iddircliente varchar,
    p_idpersonal varchar, p_idtipooperacion varchar, p_glosa varchar) returns varchar language plpgsql as $$
declare
    v_id varchar := p_idfacturacion;
begin
    if p_op = 1 then
        if exists (select 1 from ventas.facturacion where serie_documento = p_serie and nro_documento = p_nro) then
            return '-51';
        end if;
        v_id := lpad((coalesce((select max(idfacturacion::bigint) from ventas.facturacion
                                where idfacturacion ~ '^[0-9]+$'), 0) + 1)::text, 10, '0');
        insert into ventas.facturacion (idfacturacion) values (v_id);
    elsif not exists (select 1 from ventas.facturacion where idfacturacion = v_id) then
        return '-1';
    end if;
    update ventas.facturacion
       set fecha_mov = coalesce(nullif(p_fecha, '')::date, current_date), monto_igv = nullif(p_igv, '')::numeric,
           monto_subtotal = nullif(p_subtotal, '')::numeric, monto_total = nullif(p_total, '')::numeric,
           idusuario = p_idusuario, serie_documento = p_serie, nro_documento = p_nro, idtienda = p_idtienda,
           estado = p_estado, anulado = coalesce(p_anulado, 'N'), facturado = p_facturado, impreso = p_impreso,
           nro_impresiones = nullif(p_nro_impresiones, '')::integer, iddivisa = nullif(p_iddivisa, '')::integer,
           idtipocambio = p_idtipocambio, idtransaccion = p_idtransaccion, estado_credito = p_estado_credito,
           dias_credito = nullif(p_dias_credito, '')::integer, porcent_igv = nullif(p_porcent_igv, '')::numeric,
           porcent_dscto = nullif(p_porcent_dscto, '')::numeric, idruta = p_idruta,
           idcliente = nullif(p_idcliente, '')::integer, iddircliente = nullif(p_iddircliente, '')::integer,
           idpersonal = p_idpersonal, idtipooperacion = p_idtipooperacion, glosa = p_glosa
     where idfacturacion = v_id;
    return '0,' || v_id;
end $$;

-- One line of that receipt (IdFacturacion.toSaveDetalleFac). '0' done, '-1' no such receipt.
create or replace function ventas.isp_det_cab_facturacion(p_idfacturacion varchar, p_idproducto varchar,
    p_cantidad double precision, p_precio double precision, p_descuento double precision,
    p_subtotal double precision, p_total double precision, p_idunimed varchar, p_idalmacen integer,
    p_idtienda varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.facturacion where idfacturacion = p_idfacturacion) then
        return '-1';
    end if;
    insert into ventas.detalle_facturacion (idfacturacion, idproducto, cantidad, precio, porcent_dscto, subtotal,
        total, idunimed, idalmacen, idtienda, estado)
    values (p_idfacturacion, p_idproducto, round(p_cantidad), p_precio, p_descuento, p_subtotal, p_total,
        p_idunimed, p_idalmacen::varchar, p_idtienda, coalesce(p_estado, '1'));
    return '0';
end $$;

-- The cash movement of that receipt (IdFacturacion.toSaveGrabarMovCaja). '0,'||id done;
-- '-12,'||receipt when the receipt already has an active movement.
create or replace function ventas.isp_grabar_movimiento_caja(p_idfacturacion varchar, p_idcaja varchar,
    p_idtipmov varchar, p_fecha varchar, p_subtotal varchar, p_igv varchar, p_total varchar,
    p_recibido double precision, p_vuelto double precision, p_iddivisa integer, p_idtipocambio varchar,
    p_idturno varchar, p_idusuario varchar, p_serie varchar, p_nro varchar, p_glosa varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if exists (select 1 from operaciones.movimiento_caja where idfacturacion = p_idfacturacion and estado <> '0') then
        return '-12,' || p_idfacturacion;
    end if;
    insert into operaciones.movimiento_caja (idcaja, idtipmovimiento, fecha, serie, nro_documento, glosa,
        cobranzas, idusuario, iddivisa, idturno, idtipocambio, idfacturacion, monto_subtotal, monto_igv,
        monto_total, monto_recibido, monto_vuelto)
    values (p_idcaja, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date), p_serie, p_nro,
        p_glosa, coalesce(nullif(p_total, '')::numeric, 0), p_idusuario, p_iddivisa, p_idturno, p_idtipocambio,
        p_idfacturacion, nullif(p_subtotal, '')::numeric, nullif(p_igv, '')::numeric, nullif(p_total, '')::numeric,
        p_recibido, p_vuelto)
    returning idmovimiento into v_id;
    return '0,' || v_id;
end $$;

-- One line of a receipt of an order. '0' done; '-50'||warehouse when the warehouse does not exist;
-- '-51'||product when the unit of measure does not.
create or replace function ventas.sp_guardar_detalle_facturacion(p_idfacturacion varchar, p_idproducto varchar,
    p_cantidad integer, p_idunimed varchar, p_costo double precision, p_precio double precision,
    p_dscto double precision, p_subtotal double precision, p_idmoneda varchar, p_descri_alm varchar,
    p_idalmacen integer, p_igv double precision, p_idtipo_igv integer, p_idtienda varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then
        return '-50' || coalesce(p_descri_alm, p_idalmacen::varchar, '');
    end if;
    if not exists (select 1 from almacen.unidad_medida where codigo = p_idunimed) then
        return '-51' || coalesce(p_idproducto, '');
    end if;
    insert into ventas.detalle_facturacion (idfacturacion, idproducto, cantidad, precio, porcent_dscto, subtotal,
        importe, total, estado, idunimed, idtipo_igv, idmoneda, idtienda, idalmacen)
    values (p_idfacturacion, p_idproducto, p_cantidad, p_precio, p_dscto, p_subtotal, p_costo,
        p_subtotal + coalesce(p_igv, 0), '1', p_idunimed, p_idtipo_igv, nullif(p_idmoneda, '')::integer,
        p_idtienda, p_idalmacen::varchar);
    return '0';
end $$;

-- The series of an order's product go to its receipt. '0' done.
create or replace function ventas.sp_garbar_facturacion_series_productos(p_idpedido varchar, p_idunimed varchar,
    p_idproducto varchar, p_idfacturacion varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    update ventas.serie_pedido set idfacturacion = p_idfacturacion, estado = p_estado
     where idpedido = p_idpedido and idproducto = p_idproducto;
    return '0';
end $$;

-- The cash movement of a sale (GuardaMovimeintoCaja, GuardaMovimeintoCajaCreditos). '0'||id done;
-- '-12,'||order when the order already has an active movement.
create or replace function ventas.sp_movimeintocaja_ventas(p_idformapago integer, p_idtipmov varchar,
    p_idmovimiento varchar, p_fecha varchar, p_subtotal varchar, p_total varchar, p_estado varchar,
    p_glosa varchar, p_serie varchar, p_nro varchar, p_retencion varchar, p_igv varchar,
    p_recibido double precision, p_vuelto double precision, p_credito varchar, p_efectivo varchar,
    p_dias_credito varchar, p_idtipventa varchar, p_idtipcomprobante varchar, p_iddivisa integer,
    p_idtipocambio varchar, p_idturno varchar, p_idcaja integer, p_idusuario varchar, p_idpedido varchar,
    p_anulado varchar, p_idtransaccion varchar, p_idfacturacion varchar, p_total_mov varchar,
    p_idcuota varchar default null) returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if p_idpedido is not null and exists (select 1 from operaciones.movimiento_caja
            where idpedido = p_idpedido and estado <> '0') then
        return '-12,' || p_idpedido;
    end if;
    insert into operaciones.movimiento_caja (idcaja, idtipmovimiento, fecha, idtipcomprobante, serie,
        nro_documento, glosa, cobranzas, idusuario, iddivisa, idformapago, idtipventa, idturno, idtipocambio,
        idpedido, idfacturacion, idcuota, idtransaccion, monto_subtotal, monto_igv, monto_total, monto_recibido,
        monto_vuelto, monto_credito, monto_efectivo, dias_credito, anulado, estado)
    values (p_idcaja::varchar, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date),
        nullif(p_idtipcomprobante, '')::integer, p_serie, p_nro, p_glosa,
        coalesce(nullif(p_total_mov, '')::numeric, nullif(p_total, '')::numeric, 0), p_idusuario, p_iddivisa,
        nullif(p_idformapago, 0), nullif(p_idtipventa, '')::integer, p_idturno, p_idtipocambio, p_idpedido, p_idfacturacion,
        p_idcuota, p_idtransaccion, nullif(p_subtotal, '')::numeric, nullif(p_igv, '')::numeric,
        nullif(p_total, '')::numeric, p_recibido, p_vuelto, nullif(p_credito, '')::numeric,
        nullif(p_efectivo, '')::numeric, nullif(p_dias_credito, '')::integer, coalesce(p_anulado, '0'),
        coalesce(p_estado, '1'))
    returning idmovimiento into v_id;
    return '0' || v_id;
end $$;

-- An advance (separación) on a quotation. '0'||id done; '-13' the receipt's series and number are
-- already in a movement.
create or replace function ventas.sp_movimeintocaja_ventas_separaciones(p_idformapago integer, p_idtipmov varchar,
    p_idmovimiento varchar, p_fecha varchar, p_subtotal varchar, p_total varchar, p_estado varchar,
    p_glosa varchar, p_serie varchar, p_nro varchar, p_igv varchar, p_recibido double precision,
    p_vuelto double precision, p_efectivo varchar, p_dias_credito varchar, p_idtipventa varchar,
    p_idtipcomprobante varchar, p_iddivisa integer, p_idtipocambio varchar, p_idturno varchar, p_idcaja integer,
    p_idusuario varchar, p_anulado varchar, p_idtransaccion varchar, p_total_mov varchar, p_idcotizacion varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if exists (select 1 from operaciones.movimiento_caja where idtipcomprobante::varchar = p_idtipcomprobante
               and serie = p_serie and nro_documento = p_nro and estado <> '0') then
        return '-13';
    end if;
    insert into operaciones.movimiento_caja (idcaja, idtipmovimiento, fecha, idtipcomprobante, serie,
        nro_documento, glosa, cobranzas, idusuario, iddivisa, idformapago, idtipventa, idturno, idtipocambio,
        idcotizacion, idtransaccion, monto_subtotal, monto_igv, monto_total, monto_recibido, monto_vuelto,
        monto_efectivo, dias_credito, anulado, estado)
    values (p_idcaja::varchar, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date),
        nullif(p_idtipcomprobante, '')::integer, p_serie, p_nro, p_glosa,
        coalesce(nullif(p_total_mov, '')::numeric, nullif(p_total, '')::numeric, 0), p_idusuario, p_iddivisa,
        nullif(p_idformapago, 0), nullif(p_idtipventa, '')::integer, p_idturno, p_idtipocambio, p_idcotizacion,
        p_idtransaccion, nullif(p_subtotal, '')::numeric, nullif(p_igv, '')::numeric, nullif(p_total, '')::numeric,
        p_recibido, p_vuelto, nullif(p_efectivo, '')::numeric, nullif(p_dias_credito, '')::integer,
        coalesce(p_anulado, '0'), coalesce(p_estado, '1'))
    returning idmovimiento into v_id;
    return '0' || v_id;
end $$;

-- The desk has taken the order: facturado 'S'. '0' done, '-101' no such order.
create or replace function ventas.sp_update_estados_pedido(p_op integer, p_idpedido varchar, p_serie varchar,
    p_facturado varchar) returns varchar language plpgsql as $$
begin
    update ventas.pedido set facturado = 'S' where idpedido = p_idpedido;
    if not found then
        return '-101';
    end if;
    return '0';
end $$;

-- A voucher's balance goes down by what it paid; at nothing left it is spent ('C').
-- '0' done, '1' no such voucher.
create or replace function ventas.sp_actualiza_canje_vales(p_idvale varchar, p_importe double precision)
returns varchar language plpgsql as $$
begin
    update ventas.vale_consumo
       set saldo = coalesce(saldo, importe) - p_importe::numeric,
           estado = case when coalesce(saldo, importe) - p_importe::numeric <= 0 then 'C' else estado end
     where nro_vale = p_idvale;
    if not found then
        return '1';
    end if;
    return '0';
end $$;

-- IGV of a store: the rate in force, or '0' when it has none.
create or replace function configuracion.sp_max_igv_tienda(p_idtienda varchar) returns varchar
language plpgsql as $$
begin
    return coalesce((select valor::varchar from configuracion.igv where idtienda = p_idtienda and estado = '1'
                      order by iditemigv desc limit 1), '0');
end $$;

-- Functions of credits taken at the desk (tables of the credit area: creditos.cuenta_xcobrar,
-- cuenta_xpagar, cuota, pago_cuota). Their ids and users are integers; the receipts' and orders' ids are text.

-- A text that holds a whole number as an integer, else null.
create or replace function operaciones.fn_entero(p varchar) returns integer language plpgsql immutable as $$
begin
    return case when p ~ '^\s*\d+\s*$' then p::integer end;
end $$;

-- The account receivable of a credit sale. '0'||id done; '-409' the receipt of an order already has
-- one. With no order it reschedules the receipt: its caller annuls the old instalments after.
create or replace function creditos.sp_operaciones_ctas_xcobrar(p_idcuenta varchar, p_fecha_emision varchar,
    p_fecha_caducidad varchar, p_monto_cuota varchar, p_recargo varchar, p_estado varchar, p_idpedido varchar,
    p_idprocredito varchar, p_idusuario varchar, p_meses_pago_interes varchar, p_intervalo_cuotas varchar,
    p_periodo_pagos varchar, p_tasa_interes varchar, p_capital varchar, p_importe_mensual varchar,
    p_amortizacion varchar, p_iddivisa varchar, p_idfacturacion varchar) returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if nullif(p_idpedido, '') is not null and exists (select 1 from creditos.cuenta_xcobrar
               where idfacturacion = operaciones.fn_entero(p_idfacturacion)) then
        return '-409';
    end if;
    insert into creditos.cuenta_xcobrar (fecha_emision, fecha_caducidad, monto_cuota, recargo, estado, idpedido,
        idprocredito, idusuario, meses_pago_interes, intervalo_cuotas, periodo_pagos, tasa_interes, capital,
        importe_mensual, amortizacion, iddivisa, idfacturacion)
    values (nullif(p_fecha_emision, '')::date, nullif(p_fecha_caducidad, '')::date, nullif(p_monto_cuota, '')::numeric,
        nullif(p_recargo, '')::numeric, p_estado, operaciones.fn_entero(p_idpedido),
        operaciones.fn_entero(p_idprocredito), operaciones.fn_entero(p_idusuario),
        operaciones.fn_entero(p_meses_pago_interes), operaciones.fn_entero(p_intervalo_cuotas), p_periodo_pagos,
        nullif(p_tasa_interes, '')::numeric, nullif(p_capital, '')::numeric, nullif(p_importe_mensual, '')::numeric,
        coalesce(nullif(p_amortizacion, '')::numeric, 0), operaciones.fn_entero(p_iddivisa),
        operaciones.fn_entero(p_idfacturacion))
    returning idcuenta_xcobrar into v_id;
    -- The client, store and seller of the account are those of its receipt, or else of its order.
    update creditos.cuenta_xcobrar c set idcliente = d.idcliente, idtienda = d.idtienda, idpersonal = d.idpersonal
      from (select idcliente, idtienda, idpersonal from ventas.facturacion where idfacturacion = p_idfacturacion
            union all
            select idcliente, idtienda, idpersonal from ventas.pedido where idpedido = p_idpedido limit 1) d
     where c.idcuenta_xcobrar = v_id;
    return '0' || v_id;
end $$;

-- One instalment of that account: number, glosa, currency, pay day, expiry date, capital, interest,
-- instalment, amortization, balance, arrears, state, user, due date (the expiry date when empty),
-- account, issue date. '0' done. It carries no bill number: a bill of exchange gets one apart.
create or replace function creditos.sp_registrar_coutas_credito_ventas(p_op integer, p_nro_cuota varchar,
    p_glosa varchar, p_iddivisa integer, p_dia_pago integer, p_fecha_venc varchar, p_capital double precision,
    p_interes double precision, p_monto_cuota double precision, p_amortizacion double precision,
    p_saldo double precision, p_mora integer, p_estado varchar, p_idusuario varchar, p_fecha_vencimiento varchar,
    p_idcuenta varchar, p_fecha_emision varchar) returns varchar language plpgsql as $$
begin
    if not exists (select 1 from creditos.cuenta_xcobrar where idcuenta_xcobrar::varchar = p_idcuenta) then
        return '1';
    end if;
    insert into creditos.cuota (idcuenta_xcobrar, nro_cuota, glosa, iddivisa, dia_pago, fecha_emision,
        fecha_vencimiento, capital, interes, monto_cuota, amortizacion, saldo, mora, estado, idusuario)
    values (p_idcuenta::integer, operaciones.fn_entero(p_nro_cuota), nullif(p_glosa, ''), p_iddivisa,
        p_dia_pago, nullif(p_fecha_emision, '')::date,
        coalesce(nullif(p_fecha_vencimiento, ''), nullif(p_fecha_venc, ''))::date, p_capital, p_interes,
        p_monto_cuota, p_amortizacion, p_saldo, p_mora, p_estado, operaciones.fn_entero(p_idusuario));
    return '0';
end $$;

-- The receipt of an account receivable. '0' done, '-25' no such account.
create or replace function creditos.sp_actualiza_ctas_xcbrar_caja(p_idcuenta varchar, p_idfacturacion varchar)
returns varchar language plpgsql as $$
begin
    update creditos.cuenta_xcobrar set idfacturacion = operaciones.fn_entero(p_idfacturacion)
     where idcuenta_xcobrar::varchar = p_idcuenta;
    if not found then
        return '-25';
    end if;
    return '0';
end $$;

-- The client's advances on an order go to its receipt (estado 'F'). '0' done, '1' the order has no credit.
create or replace function creditos.sp_actualiza_anticio_fact(p_idfacturacion varchar, p_idpedido varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from creditos.cuenta_xcobrar where idpedido = operaciones.fn_entero(p_idpedido)
                   or idfacturacion = operaciones.fn_entero(p_idfacturacion)) then
        return '1';
    end if;
    update creditos.anticipo_cliente set estado = 'F' where idpedido = p_idpedido;
    return '0';
end $$;

-- The cash movement of an instalment payment, and the payment itself. '0'||movement done,
-- '1' no such instalment.
create or replace function creditos.sp_movimeinto_cuotas_ctsxpagar(p_idformapago integer, p_idtipmov varchar,
    p_idmovimiento varchar, p_fecha varchar, p_subtotal integer, p_monto varchar, p_estado varchar,
    p_glosa varchar, p_serie varchar, p_nro varchar, p_igv integer, p_retencion integer,
    p_idtipcomprobante varchar, p_iddivisa integer, p_idtipocambio varchar, p_idturno varchar, p_idcaja integer,
    p_idusuario varchar, p_idcuota varchar, p_idbanco varchar, p_recibido double precision,
    p_vuelto double precision, p_idtransaccion varchar, p_total varchar, p_idpersonal varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
    v_cuota record;
begin
    select * into v_cuota from creditos.cuota where idcuota::varchar = p_idcuota;
    if not found then
        return '1';
    end if;
    insert into operaciones.movimiento_caja (idcaja, idtipmovimiento, fecha, idtipcomprobante, serie,
        nro_documento, glosa, cobranzas, idusuario, iddivisa, idformapago, idturno, idtipocambio, idcuota,
        idtransaccion, monto_total, monto_recibido, monto_vuelto, estado)
    values (p_idcaja::varchar, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date),
        nullif(p_idtipcomprobante, '')::integer, p_serie, p_nro, p_glosa, coalesce(nullif(p_monto, '')::numeric, 0),
        p_idusuario, p_iddivisa, nullif(p_idformapago, 0), p_idturno, p_idtipocambio, p_idcuota, p_idtransaccion,
        nullif(p_total, '')::numeric, p_recibido, p_vuelto, '1')
    returning idmovimiento into v_id;
    insert into creditos.pago_cuota (idmovimiento, idcuota, nro_cuota, fecha, idformapago, serie, numero,
        idtipcomprobante, iddivisa, monto, total_movimiento, idpersonal, idusuario, glosa)
    values (v_id, v_cuota.idcuota, v_cuota.nro_cuota, coalesce(nullif(p_fecha, '')::date, current_date),
        p_idformapago, p_serie, p_nro, nullif(p_idtipcomprobante, '')::integer, p_iddivisa,
        coalesce(nullif(p_monto, '')::numeric, 0), nullif(p_total, '')::numeric, operaciones.fn_entero(p_idpersonal),
        operaciones.fn_entero(p_idusuario), p_glosa);
    return '0' || v_id;
end $$;

-- What an instalment's payment amortizes. '0' done, '1' no such instalment.
create or replace function creditos.sp_guarda_pagos_cuota_amortizacion(p_idcuenta varchar, p_idcuota varchar,
    p_nro_cuota varchar, p_monto varchar) returns varchar language plpgsql as $$
declare
    v_monto numeric := coalesce(nullif(p_monto, '')::numeric, 0);
begin
    update creditos.cuota
       set amortizacion = amortizacion + v_monto, saldo = saldo - v_monto,
           estado = case when saldo - v_monto <= 0 then 'P' else estado end,
           fecha_pago = current_date
     where idcuota::varchar = p_idcuota;
    if not found then
        return '1';
    end if;
    update creditos.cuenta_xcobrar set amortizacion = amortizacion + v_monto
     where idcuenta_xcobrar = (select idcuenta_xcobrar from creditos.cuota where idcuota::varchar = p_idcuota);
    update creditos.cuenta_xpagar set amortizacion = amortizacion + v_monto, saldo = saldo - v_monto
     where idcuenta_xpagar = (select idcuenta_xpagar from creditos.cuota where idcuota::varchar = p_idcuota);
    return '0';
end $$;

-- The account payable of a various movement on credit (creditos.cuenta_xpagar gets idmovvarios in
-- 72_operaciones_vistas.sql). Op 1 inserts; op 2 updates the movement's account and drops its
-- instalments, which the caller registers again. '0'||id done; '1' op 1 finds one already, '2' op 2 none.
create or replace function compras.sp_registra_cuentas_x_pagar_movarios(p_op integer, p_idcuenta varchar,
    p_fecha_emision varchar, p_capital varchar, p_amortizacion varchar, p_tasa_interes varchar,
    p_periodo_pagos varchar, p_intervalo_cuotas varchar, p_meses_pago_interes varchar, p_monto_cuota varchar,
    p_importe_mensual varchar, p_recargo varchar, p_fecha_caducidad varchar, p_estado varchar,
    p_idusuario varchar, p_iddivisa varchar, p_anio varchar, p_idmeses varchar, p_idmovvarios varchar)
returns varchar language plpgsql as $$
declare
    v_id integer := (select idcuenta_xpagar from creditos.cuenta_xpagar where idmovvarios = p_idmovvarios);
    v_capital numeric := coalesce(nullif(p_capital, '')::numeric, 0);
    v_amort numeric := coalesce(nullif(p_amortizacion, '')::numeric, 0);
begin
    if p_op = 1 then
        if v_id is not null then
            return '1';
        end if;
        insert into creditos.cuenta_xpagar (idmovvarios) values (p_idmovvarios) returning idcuenta_xpagar into v_id;
    elsif v_id is null then
        return '2';
    else
        delete from creditos.cuota where idcuenta_xpagar = v_id;
    end if;
    update creditos.cuenta_xpagar
       set fecha_emision = nullif(p_fecha_emision, '')::date, fecha_caducidad = nullif(p_fecha_caducidad, '')::date,
           monto = v_capital, amortizacion = v_amort, saldo = v_capital - v_amort,
           nro_cuotas = operaciones.fn_entero(p_periodo_pagos), iddivisa = operaciones.fn_entero(p_iddivisa),
           estado = p_estado, idusuario = operaciones.fn_entero(p_idusuario)
     where idcuenta_xpagar = v_id;
    return '0' || v_id;
end $$;
