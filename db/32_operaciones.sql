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
    p_idtipocambio varchar, p_idturno varchar, p_idcaja varchar, p_iditemcaja varchar, p_idusuario varchar,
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
    values (p_idcaja, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date),
        nullif(p_idtipcomprobante, '')::integer, p_serie, p_nro, p_glosa,
        coalesce(nullif(p_cobranzas, '')::numeric, 0), p_idusuario, p_iddivisa, p_idformapago, p_idturno,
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
