-- Credits: accounts receivable (ventas) and payable (compras), their instalments (cuotas), the
-- payments made on each cuota, procedure expenses, the factor table, pay days and the
-- bank account numbers of suppliers and clients (clsCreditos, clsNroscuentas).
-- Ids arrive as text from the entity beans; the functions cast them.

-- Tables

-- A credit sale: the header that sp_operaciones_ctas_xcobrar writes.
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
    idcliente          integer references cliente,
    idtienda           varchar(10),
    idpersonal         varchar(10),
    fecha_registro     timestamp default now()
);

-- A credit purchase: what is owed to a supplier.
create table creditos.cuenta_xpagar (
    idcuenta_xpagar  serial primary key,
    idcompra         integer,
    idproveedor      varchar(20) references proveedor,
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
    idtienda         varchar(10),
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
    idpersonal       varchar(10),
    idusuario        integer,
    rbo_ref          varchar(50),
    glosa            varchar(200),
    anulado          varchar(5) not null default '0',
    glosa_anulacion  varchar(200),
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
    idpersonal       varchar(10),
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
    idtienda varchar(10) not null,
    dia      integer not null,
    nombre   varchar(20),
    estado   varchar(10) default '1',
    primary key (idtienda, dia)
);

-- Bank account numbers of a supplier or a client.
create table comercial.numeros_cta (
    idnumeros_cta serial primary key,
    idproveedor   varchar(20) references proveedor,
    iddivisa      integer references divisa,
    idbanco       varchar(20) references banco,
    numero        varchar(40) not null,
    estado        varchar(10),
    idcliente     integer references cliente,
    idusuario     integer
);

-- Functions

-- Releases the advances of the order of an account receivable (they become free again, 'A'):
-- '0' done, '-1' the order has none.
create or replace function creditos.isp_liberar_anticipo(p_idcuenta_xcobrar varchar)
returns varchar language plpgsql as $$
begin
    update creditos.anticipo_cliente a set idpedido = null, estado = 'A'
    from creditos.cuenta_xcobrar x
    where x.idcuenta_xcobrar = nullif(p_idcuenta_xcobrar, '')::integer
      and case when a.idpedido ~ '^\d+$' then a.idpedido::bigint end = x.idpedido;
    return case when found then '0' else '-1' end;
end $$;

-- Annuls every payment in force of a cuota (p_anulado is the mark, '1' when empty):
-- '0' done, '-108' the cuota has no payment in force.
create or replace function creditos.sp_anula_pagos_cuotas(p_idcuota varchar, p_anulado varchar)
returns varchar language plpgsql as $$
begin
    update creditos.pago_cuota set anulado = coalesce(nullif(nullif(p_anulado, ''), '0'), '1')
    where idcuota = nullif(p_idcuota, '')::integer and anulado = '0';
    return case when found then '0' else '-108' end;
end $$;

-- Annuls the payments of a cash movement: '0' done, '-105' already annulled, '-1' no such movement.
create or replace function creditos.sp_anula_pago_cuota_mov(p_idmovimiento varchar, p_monto varchar,
                                                            p_anulado varchar, p_glosa varchar default null)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from creditos.pago_cuota where idmovimiento = nullif(p_idmovimiento, '')::integer) then
        return '-1';
    end if;
    update creditos.pago_cuota
    set anulado = coalesce(nullif(nullif(p_anulado, ''), '0'), '1'), glosa_anulacion = p_glosa
    where idmovimiento = nullif(p_idmovimiento, '')::integer and anulado = '0';
    return case when found then '0' else '-105' end;
end $$;

-- Puts the annulled payments of a cash movement back in force: '0' done, '-105' none is annulled,
-- '-1' no such movement.
create or replace function creditos.sp_activa_pago_anulado_cuota_mov(p_idmovimiento varchar, p_monto varchar,
                                                                     p_anulado varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from creditos.pago_cuota where idmovimiento = nullif(p_idmovimiento, '')::integer) then
        return '-1';
    end if;
    update creditos.pago_cuota set anulado = '0', glosa_anulacion = null
    where idmovimiento = nullif(p_idmovimiento, '')::integer and anulado <> '0';
    return case when found then '0' else '-105' end;
end $$;

-- Adds p_monto to the amortization of a cuota and of its account (a negative amount takes it off):
-- '0' done, '-1' no such cuota.
create or replace function creditos.sp_amortiza_cuota(p_idcuota integer, p_monto numeric)
returns varchar language plpgsql as $$
declare
    c creditos.cuota%rowtype;
begin
    update creditos.cuota
    set amortizacion = amortizacion + p_monto, saldo = saldo - p_monto,
        fecha_pago = case when p_monto > 0 then current_date else fecha_pago end
    where idcuota = p_idcuota
    returning * into c;
    if not found then
        return '-1';
    end if;
    update creditos.cuenta_xcobrar set amortizacion = coalesce(amortizacion, 0) + p_monto
    where idcuenta_xcobrar = c.idcuenta_xcobrar;
    update creditos.cuenta_xpagar
    set amortizacion = coalesce(amortizacion, 0) + p_monto, saldo = coalesce(saldo, monto) - p_monto
    where idcuenta_xpagar = c.idcuenta_xpagar;
    return '0';
end $$;

-- Takes an annulled amount off the amortization of a cuota: '0' done, '-1' no such cuota.
create or replace function creditos.sp_anula_amortizacion_cuota(p_idcuota varchar, p_nrocuota varchar,
                                                                p_monto varchar)
returns varchar language plpgsql as $$
begin
    return creditos.sp_amortiza_cuota(nullif(p_idcuota, '')::integer, -coalesce(nullif(p_monto, '')::numeric, 0));
end $$;

-- Gives back to a cuota the amortization of a payment put back in force: '0' done, '-1' no such cuota.
create or replace function creditos.sp_activa_amortizacion_anulada_cuota(p_idcuota varchar, p_nrocuota varchar,
                                                                         p_monto varchar)
returns varchar language plpgsql as $$
begin
    return creditos.sp_amortiza_cuota(nullif(p_idcuota, '')::integer, coalesce(nullif(p_monto, '')::numeric, 0));
end $$;

-- The cash movement of a payment on a cuota (a collection, or an expense when the cuota is owed to a
-- supplier) and the payment itself: '0'||movement done, '1001' the collector is not in personal,
-- '1' no such cuota in force. The last two arguments (late fee) only come from several-cuota payments.
create or replace function creditos.sp_movimeinto_cuotas_ctsxpagar_op(p_idformapago integer, p_idtipmov varchar,
    p_idmovimiento varchar, p_fecha varchar, p_subtotal varchar, p_total varchar, p_estado varchar,
    p_glosa varchar, p_serie varchar, p_nro varchar, p_retencion varchar, p_dias_credito varchar,
    p_idtipcomprobante varchar, p_iddivisa integer, p_idtipocambio varchar, p_idturno varchar, p_idcaja varchar,
    p_idusuario varchar, p_idcuota varchar, p_idbanco varchar, p_recibido double precision,
    p_vuelto double precision, p_idtransaccion varchar, p_total_mov varchar, p_idpersonal varchar,
    p_rbo_ref varchar, p_importe_mora varchar default null, p_porcent_mora varchar default null)
returns varchar language plpgsql as $$
declare
    c creditos.cuota%rowtype;
    v_total numeric := coalesce(nullif(p_total, '')::numeric, 0);
    v_id integer;
begin
    if not exists (select 1 from personal where cod_personal = p_idpersonal) then
        return '1001';
    end if;
    select * into c from creditos.cuota where idcuota = nullif(p_idcuota, '')::integer and not anulado;
    if not found then
        return '1';
    end if;
    insert into operaciones.movimiento_caja (idcaja, idtipmovimiento, fecha, idtipcomprobante, serie, nro_documento,
        glosa, cobranzas, gastos, idusuario, iddivisa, idformapago, idturno, idtipocambio, idcuota, idtransaccion,
        monto_subtotal, monto_total, monto_recibido, monto_vuelto, dias_credito, estado)
    values (p_idcaja, nullif(p_idtipmov, ''), coalesce(nullif(p_fecha, '')::date, current_date),
        nullif(p_idtipcomprobante, '')::integer, p_serie, p_nro, p_glosa,
        case when c.idcuenta_xpagar is null then v_total else 0 end,
        case when c.idcuenta_xpagar is null then 0 else v_total end, p_idusuario, p_iddivisa, p_idformapago,
        p_idturno, p_idtipocambio, p_idcuota, p_idtransaccion, nullif(p_subtotal, '')::numeric,
        coalesce(nullif(p_total_mov, '')::numeric, v_total), p_recibido, p_vuelto,
        nullif(p_dias_credito, '')::integer, coalesce(nullif(p_estado, ''), '1'))
    returning idmovimiento into v_id;
    insert into creditos.pago_cuota (idmovimiento, idcuota, nro_cuota, fecha, idformapago, serie, numero,
        idtipcomprobante, iddivisa, monto, mora, porcent_mora, total_movimiento, idpersonal, idusuario, rbo_ref,
        glosa)
    values (v_id, c.idcuota, c.nro_cuota, coalesce(nullif(p_fecha, '')::date, current_date), p_idformapago, p_serie,
        p_nro, nullif(p_idtipcomprobante, '')::integer, p_iddivisa, v_total,
        coalesce(nullif(p_importe_mora, '')::numeric, 0), coalesce(nullif(p_porcent_mora, '')::numeric, 0),
        coalesce(nullif(p_total_mov, '')::numeric, v_total), p_idpersonal, nullif(p_idusuario, '')::integer,
        p_rbo_ref, p_glosa);
    return '0' || v_id;
end $$;

-- Amortizes a cuota by a payment: '0' done, '-1' no such cuota in force.
create or replace function creditos.sp_guarda_pagos_cuota_ctxpagar(p_idcxp varchar, p_idcuota varchar,
                                                                   p_nrocuota varchar, p_amortizacion varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from creditos.cuota where idcuota = nullif(p_idcuota, '')::integer and not anulado) then
        return '-1';
    end if;
    return creditos.sp_amortiza_cuota(nullif(p_idcuota, '')::integer, coalesce(nullif(p_amortizacion, '')::numeric,
    0));
end $$;

-- Sets the late fee of a cuota: '0' done, '-1' no such cuota.
create or replace function creditos.sp_actualiza_mora_cuota(p_idcuota varchar, p_genera_mora varchar,
                                                            p_importe_mora varchar, p_porcent_mora varchar)
returns varchar language plpgsql as $$
begin
    update creditos.cuota
    set genera_mora = p_genera_mora,
        mora = coalesce(nullif(p_importe_mora, '')::numeric, 0),
        porcent_mora = coalesce(nullif(p_porcent_mora, '')::numeric, 0),
        saldo = monto_cuota + coalesce(nullif(p_importe_mora, '')::numeric, 0) - amortizacion
    where idcuota = nullif(p_idcuota, '')::integer;
    return case when found then '0' else '-1' end;
end $$;

-- Moves the due date of a cuota by p_dias days: '0' done, '-1' no days given, '1' no such cuota.
create or replace function creditos.sp_reprogramarfecuota(p_idcuota varchar, p_dias varchar)
returns varchar language plpgsql as $$
begin
    if coalesce(nullif(p_dias, '')::integer, 0) = 0 then
        return '-1';
    end if;
    update creditos.cuota set fecha_vencimiento = fecha_vencimiento + p_dias::integer
    where idcuota = nullif(p_idcuota, '')::integer and not anulado;
    return case when found then '0' else '1' end;
end $$;

-- The amortization a cash movement made: op 1 adds the amounts to its payment, op 2 replaces them;
-- the cuota follows the change. '0' done, '-2' the movement has no payment, '-1' another op.
create or replace function creditos.sp_actualiza_amortizacion(p_op integer, p_idmovimiento varchar, p_serie varchar,
                                                              p_numero varchar, p_idtipcomprobante varchar,
                                                              p_mora varchar, p_amortizacion varchar,
                                                              p_total_movimiento varchar, p_rbo_ref varchar)
returns varchar language plpgsql as $$
declare
    p creditos.pago_cuota%rowtype;
    v_monto numeric := coalesce(nullif(p_amortizacion, '')::numeric, 0);
    v_mora numeric := coalesce(nullif(p_mora, '')::numeric, 0);
begin
    select * into p from creditos.pago_cuota
    where idmovimiento = nullif(p_idmovimiento, '')::integer and anulado = '0'
    order by idpago limit 1;
    if not found then
        return '-2';
    end if;
    if p_op = 2 then
        v_monto := v_monto - p.monto;
        v_mora := v_mora - p.mora;
    elsif p_op <> 1 then
        return '-1';
    end if;
    update creditos.pago_cuota
    set serie = p_serie, numero = p_numero, idtipcomprobante = nullif(p_idtipcomprobante, '')::integer,
        mora = mora + v_mora, monto = monto + v_monto,
        total_movimiento = coalesce(nullif(p_total_movimiento, '')::numeric, total_movimiento), rbo_ref = p_rbo_ref
    where idpago = p.idpago;
    update creditos.cuota set mora = mora + v_mora, saldo = saldo + v_mora where idcuota = p.idcuota;
    return creditos.sp_amortiza_cuota(p.idcuota, v_monto);
end $$;

-- Op 1 adds cuota nro p_nro_cuota to the account of cuota p_idcuota, op 2 updates cuota p_idcuota:
-- '0' done, '-1' no such cuota, '-10' another op.
create or replace function creditos.grabar_cuotas(p_op integer, p_idcuota varchar, p_nro_cuota varchar,
                                                  p_capital varchar, p_interes varchar, p_monto_cuota varchar,
                                                  p_amortizacion varchar, p_idfiador integer, p_mora varchar,
                                                  p_estado varchar, p_idusuario varchar,
                                                  p_fecha_vencimiento varchar, p_nro_letra varchar)
returns varchar language plpgsql as $$
declare
    v_cuota numeric := coalesce(nullif(p_monto_cuota, '')::numeric, 0);
    v_amort numeric := coalesce(nullif(p_amortizacion, '')::numeric, 0);
    v_mora numeric := coalesce(nullif(p_mora, '')::numeric, 0);
begin
    if p_op = 1 then
        insert into creditos.cuota (idcuenta_xcobrar, idcuenta_xpagar, nro_cuota, nro_letra, iddivisa, dia_pago,
                                    fecha_emision, fecha_vencimiento, capital, interes, monto_cuota, amortizacion,
                                    saldo, mora, idfiador, estado, idusuario)
        select idcuenta_xcobrar, idcuenta_xpagar, nullif(p_nro_cuota, '')::integer, p_nro_letra, iddivisa, dia_pago,
               current_date, nullif(p_fecha_vencimiento, '')::date, coalesce(nullif(p_capital, '')::numeric, 0),
               coalesce(nullif(p_interes, '')::numeric, 0), v_cuota, v_amort, v_cuota + v_mora - v_amort, v_mora,
               nullif(p_idfiador, 0), p_estado, nullif(p_idusuario, '')::integer
        from creditos.cuota where idcuota = nullif(p_idcuota, '')::integer;
    elsif p_op = 2 then
        update creditos.cuota
        set nro_cuota = coalesce(nullif(p_nro_cuota, '')::integer, nro_cuota), nro_letra = p_nro_letra,
            fecha_vencimiento = coalesce(nullif(p_fecha_vencimiento, '')::date, fecha_vencimiento),
            capital = coalesce(nullif(p_capital, '')::numeric, 0), interes = coalesce(nullif(p_interes, '')::numeric,
            0),
            monto_cuota = v_cuota, amortizacion = v_amort, mora = v_mora, saldo = v_cuota + v_mora - v_amort,
            idfiador = nullif(p_idfiador, 0), estado = p_estado, idusuario = nullif(p_idusuario, '')::integer
        where idcuota = nullif(p_idcuota, '')::integer;
    else
        return '-10';
    end if;
    return case when found then '0' else '-1' end;
end $$;

-- Annuls a cuota that has no payment: '0' done, '-2' it has payments, '-3' no such cuota in force.
create or replace function creditos.isp_anular_cuota(p_idcuota varchar, p_estado varchar)
returns varchar language plpgsql as $$
declare
    c creditos.cuota%rowtype;
begin
    select * into c from creditos.cuota where idcuota = nullif(p_idcuota, '')::integer and not anulado;
    if not found then
        return '-3';
    end if;
    if c.amortizacion > 0 or exists (select 1 from creditos.pago_cuota where idcuota = c.idcuota and anulado = '0') then
        return '-2';
    end if;
    update creditos.cuota set anulado = true, estado = coalesce(nullif(p_estado, ''),
    estado) where idcuota = c.idcuota;
    return '0';
end $$;

-- Annuls a cuota replaced by a new schedule: '0' done, '-1' no such cuota.
create or replace function creditos.sp_anular_cuotas(p_idcuota varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    update creditos.cuota set anulado = true, estado = coalesce(nullif(p_estado, ''), estado)
    where idcuota = nullif(p_idcuota, '')::integer;
    return case when found then '0' else '-1' end;
end $$;

-- Sets the state of a procedure expense: '0' done, '-1' no such expense.
create or replace function creditos.sp_anular_gasto_creditos(p_idgasto varchar, p_estado boolean)
returns varchar language plpgsql as $$
begin
    update creditos.gasto_credito set estado = p_estado where idgasto = nullif(p_idgasto, '')::integer;
    return case when found then '0' else '-1' end;
end $$;

-- Records (no p_idgasto) or updates an expense of the procedures of a credit: '0' done, '1' no
-- account receivable chosen, '2' no procedure document chosen, '-1' no such expense.
create or replace function creditos.sp_grabar_gasto_tramites(p_iddocumento varchar, p_ruta varchar, p_total varchar,
                                                             p_fec_proceso varchar, p_estado boolean,
                                                             p_idgasto varchar,
                                                             p_idcuenta_xcobrar varchar, p_observaciones varchar,
                                                             p_idpersonal varchar)
returns varchar language plpgsql as $$
declare
    v_cta integer := nullif(p_idcuenta_xcobrar, '')::integer;
    v_doc integer := nullif(nullif(p_iddocumento, ''), '0')::integer;
begin
    if not exists (select 1 from creditos.cuenta_xcobrar where idcuenta_xcobrar = v_cta) then
        return '1';
    end if;
    if v_doc is null then
        return '2';
    end if;
    if coalesce(nullif(p_idgasto, ''), '0') = '0' then
        insert into creditos.gasto_credito (iddocumento, ruta, total, fec_proceso, estado, idcuenta_xcobrar,
                                            observaciones, idpersonal)
        values (v_doc, p_ruta, coalesce(nullif(p_total, '')::numeric, 0), nullif(p_fec_proceso, '')::date,
                p_estado, v_cta, p_observaciones, nullif(p_idpersonal, ''));
        return '0';
    end if;
    update creditos.gasto_credito
    set iddocumento = v_doc, ruta = p_ruta, total = coalesce(nullif(p_total, '')::numeric, 0),
        fec_proceso = nullif(p_fec_proceso, '')::date, estado = p_estado, idcuenta_xcobrar = v_cta,
        observaciones = p_observaciones, idpersonal = nullif(p_idpersonal, '')
    where idgasto = p_idgasto::integer;
    return case when found then '0' else '-1' end;
end $$;

-- Op 1 records, op 2 updates a bank account number of a supplier or a client: '0' done, '-12' no
-- such supplier, '-10' the number is already recorded, '-11' no such account number, '-1' another op.
create or replace function comercial.sp_grabarnros_cuentas(p_op integer, p_idproveedor varchar, p_iddivisa varchar,
                                                           p_idbanco varchar, p_idnumeros_cta varchar,
                                                           p_numero varchar,
                                                           p_estado varchar, p_idcliente varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare
    v_prov varchar := nullif(nullif(p_idproveedor, ''), '0');
begin
    if v_prov is not null and not exists (select 1 from proveedor where cod_proveedor = v_prov) then
        return '-12';
    end if;
    if exists (select 1 from comercial.numeros_cta
               where numero = p_numero and idbanco = p_idbanco
                 and (p_op = 1 or idnumeros_cta <> nullif(p_idnumeros_cta, '')::integer)) then
        return '-10';
    end if;
    if p_op = 1 then
        insert into comercial.numeros_cta (idproveedor, iddivisa, idbanco, numero, estado, idcliente, idusuario)
        values (v_prov, nullif(p_iddivisa, '')::integer, p_idbanco, p_numero, p_estado,
                nullif(nullif(p_idcliente, ''), '0')::integer, nullif(p_idusuario, '')::integer);
        return '0';
    elsif p_op = 2 then
        update comercial.numeros_cta
        set idproveedor = v_prov, iddivisa = nullif(p_iddivisa, '')::integer, idbanco = p_idbanco, numero = p_numero,
            estado = p_estado, idcliente = nullif(nullif(p_idcliente, ''), '0')::integer,
            idusuario = nullif(p_idusuario, '')::integer
        where idnumeros_cta = nullif(p_idnumeros_cta, '')::integer;
        return case when found then '0' else '-11' end;
    end if;
    return '-1';
end $$;

-- What a client still owes on his credits (the balance of his cuotas in force).
create or replace function tramites.func_valida_creditos(p_idcliente varchar)
returns numeric language plpgsql as $$
begin
    return coalesce((select sum(c.saldo) from creditos.cuota c
                     join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
                     where x.idcliente = nullif(p_idcliente, '')::integer and not c.anulado), 0);
end $$;

-- The accounts receivable issued between two dates (text, empty for no bound), as a cursor; the
-- caller appends an empty last argument.
create or replace function creditos.cur_listar_creditos_fechas(p_desde text, p_hasta text, p_fin text default '')
returns refcursor language plpgsql as $$
declare
    cur refcursor;
begin
    open cur for
        select x.idcuenta_xcobrar, x.fecha_emision, x.fecha_caducidad, x.idcliente, x.idfacturacion, x.capital,
               x.tasa_interes, x.amortizacion, coalesce(sum(c.saldo) filter (where not c.anulado), 0) as saldo,
               x.estado
        from creditos.cuenta_xcobrar x
        left join creditos.cuota c on c.idcuenta_xcobrar = x.idcuenta_xcobrar
        where x.fecha_emision >= coalesce(nullif(p_desde, '')::date, '-infinity')
          and x.fecha_emision <= coalesce(nullif(p_hasta, '')::date, 'infinity')
        group by x.idcuenta_xcobrar
        order by x.fecha_emision, x.idcuenta_xcobrar;
    return cur;
end $$;

-- Accounts receivable issued between two dates (text, empty for no bound), one row a client, for
-- the column list "idcliente integer, nro_cuentas integer, monto numeric, amortizacion numeric,
-- saldo numeric"; the caller appends an empty last argument.
create or replace function creditos.isp_get_ctas_xcobraragrupado(p_desde text, p_hasta text, p_fin text default '')
returns setof record language plpgsql as $$
begin
    return query
        select x.idcliente, count(distinct x.idcuenta_xcobrar)::integer,
               coalesce(sum(c.monto_cuota + c.mora), 0)::numeric, coalesce(sum(c.amortizacion), 0)::numeric,
               coalesce(sum(c.saldo), 0)::numeric
        from creditos.cuenta_xcobrar x
        left join creditos.cuota c on c.idcuenta_xcobrar = x.idcuenta_xcobrar and not c.anulado
        where x.fecha_emision >= coalesce(nullif(p_desde, '')::date, '-infinity')
          and x.fecha_emision <= coalesce(nullif(p_hasta, '')::date, 'infinity')
        group by x.idcliente
        order by x.idcliente;
end $$;
