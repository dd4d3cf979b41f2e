-- Purchases and expenses (clsCompras, clsGastos, clsOrdenCompras): purchase documents and their
-- lines (compras.compra and compras.detalle_compra, first written in 30_almacen.sql and extended
-- here), supplier credit notes, purchase orders and their lines, back orders (what a purchase
-- receives of an order), expense concepts and expense lines, and the link between a purchase and
-- the account payable (creditos.cuenta_xpagar) that a credit purchase opens.
-- Ids arrive as text from the entity beans; the functions cast them.

-- Tables

create table meses (
    idmes  varchar(2) primary key,
    nombre varchar(20) not null
);
insert into meses values ('01', 'ENERO'), ('02', 'FEBRERO'), ('03', 'MARZO'), ('04', 'ABRIL'),
    ('05', 'MAYO'), ('06', 'JUNIO'), ('07', 'JULIO'), ('08', 'AGOSTO'), ('09', 'SETIEMBRE'),
    ('10', 'OCTUBRE'), ('11', 'NOVIEMBRE'), ('12', 'DICIEMBRE');

create table compras.tipooperacion_compra (
    idtipooperacion varchar(5) primary key,
    descripcion     varchar(100) not null,
    estado          varchar(1) default '1'
);
insert into compras.tipooperacion_compra values ('01', 'COMPRA NACIONAL', '1'),
    ('02', 'IMPORTACION', '1'), ('03', 'GASTO', '1');

-- Header columns that the purchase functions write beyond those of 30_almacen.sql.
alter table compras.compra
    add column if not exists anio                    varchar(4),
    add column if not exists idmes                   varchar(2),
    add column if not exists nro_compra              varchar(20),
    add column if not exists fec_ing_almacen         date,
    add column if not exists fec_ing_sistema         date,
    add column if not exists total_compra            numeric(14,2),
    add column if not exists iddistrito              varchar(10),
    add column if not exists iddirproveedor          varchar(20),
    add column if not exists idcomprobante_referencia varchar(20),
    add column if not exists serie_ref               varchar(10),
    add column if not exists nro_comprobante_ref     varchar(20),
    add column if not exists actualiza_costo         varchar(5),
    add column if not exists dias_credito            integer,
    add column if not exists monto_dscto             numeric(14,2),
    add column if not exists porcent_dscto           numeric(10,4),
    add column if not exists valor_venta             numeric(14,2),
    add column if not exists exonerado               numeric(14,2),
    add column if not exists percepcion              numeric(14,2),
    add column if not exists equivalente             numeric(14,4),
    add column if not exists idtipooperacion         varchar(5),
    add column if not exists tipo_registro           varchar(1) default '1',
    add column if not exists id_movimiento           varchar(20),
    add column if not exists idmovcaja               integer,
    add column if not exists fecha_anulacion         timestamp,
    add column if not exists idusuario_anula         varchar(20);

-- Line columns beyond those of 30_almacen.sql; item_orden is the line of the purchase order it
-- receives (0 when none).
alter table compras.detalle_compra
    add column if not exists cantidad_bono     numeric(20,6) default 0,
    add column if not exists costo_neto        numeric(20,6) default 0,
    add column if not exists costo_bruto       numeric(20,6) default 0,
    add column if not exists peso              numeric(20,6) default 0,
    add column if not exists flete             numeric(20,6) default 0,
    add column if not exists score             numeric(20,6) default 0,
    add column if not exists utilidad_bruta    numeric(20,6) default 0,
    add column if not exists utilidad_neta     numeric(20,6) default 0,
    add column if not exists incluido          numeric(20,6) default 0,
    add column if not exists descuento         numeric(20,6) default 0,
    add column if not exists fecha_vencimiento varchar(20),
    add column if not exists lote              integer,
    add column if not exists item_orden        integer;

create table compras.orden_compra (
    idordencompra   varchar(20) primary key,
    fecha_emision   date,
    fecha_entrega   date,
    monto           numeric(14,2),
    valor_compra    numeric(14,2),
    valor_descuento numeric(14,2),
    val_igv         numeric(14,2),
    valor_subtotal  numeric(14,2),
    valor_neto      numeric(14,2),
    cod_usuario     varchar(20),
    idtienda        varchar(10),
    idproveedor     varchar(20) not null references proveedor,
    iddistrito      varchar(10),
    iddirproveedor  varchar(20),
    atencion        varchar(100),
    idformapago     varchar(10),
    idtiempoentrega varchar(10),
    iddivisa        varchar(10),
    estado          varchar(10),
    fec_llegada     date,
    idvendedor      varchar(20),
    glosa           varchar(300),
    fecha_reg       timestamp not null default now()
);

-- cantidad_atendida is what purchases have received of the line (compras.backorder).
create table compras.detalle_orden_compra (
    idordencompra     varchar(20) not null references compras.orden_compra on delete cascade,
    item              integer not null,
    idproducto        varchar(20) not null references almacen.producto,
    idunimed          varchar(3) references almacen.unidad_medida,
    idalmacen         integer references almacen.almacen,
    descripcion       varchar(200),
    cantidad          numeric(20,6) default 0,
    precio            numeric(20,6) default 0,
    porcent_dscto     numeric(10,4) default 0,
    descuento         numeric(20,6) default 0,
    igv               numeric(20,6) default 0,
    total             numeric(20,6) default 0,
    idtienda          varchar(10),
    observacion       varchar(200),
    cantidad_atendida numeric(20,6) default 0,
    primary key (idordencompra, item)
);

-- What a purchase line received of a purchase order line.
create table compras.backorder (
    idbackorder   serial primary key,
    idordencompra varchar(20) not null,
    item          integer not null,
    idcompra      varchar not null references compras.compra on delete cascade,
    idproducto    varchar(20),
    idunimed      varchar(3),
    cantidad      numeric(20,6),
    fecha         date,
    estado        varchar(1),
    idusuario     varchar(20),
    foreign key (idordencompra, item) references compras.detalle_orden_compra
);

create table compras.tipo_concepto (
    idtipo_concepto varchar(5) primary key,
    descripcion     varchar(100) not null,
    estado          varchar(1) default '1'
);
insert into compras.tipo_concepto values ('01', 'SERVICIOS', '1'), ('02', 'ALQUILERES', '1'),
    ('03', 'TRIBUTOS', '1'), ('04', 'OTROS GASTOS', '1');

create table compras.concepto_gasto (
    idconcepto      serial primary key,
    glosa           varchar(200) not null,
    estado          varchar(1),
    total           numeric(14,2),
    idtipo_concepto varchar(5) references compras.tipo_concepto,
    fecha           date,
    idusuario       varchar(20),
    cuenta_origen   varchar(20),
    cuenta_destino  varchar(20),
    codigo_detalle  varchar(20)
);

-- A line of an expense purchase (a compras.compra row with tipo_registro '2').
create table compras.detalle_gasto (
    idcompra     varchar not null references compras.compra on delete cascade,
    item         integer not null,
    idconcepto   integer not null references compras.concepto_gasto,
    anio         varchar(4),
    idmes        varchar(2),
    glosa        varchar(200),
    cantidad     numeric(20,6),
    precio       numeric(20,6),
    descuento    numeric(20,6),
    igv          numeric(20,6),
    total        numeric(20,6),
    afecto       boolean,
    centro_costo varchar(20),
    observacion  varchar(200),
    primary key (idcompra, item)
);

-- The purchases an account payable covers (creditos.cuenta_xpagar); estado 'A' in
-- force, 'N' annulled.
create table compras.compra_cuenta_xpagar (
    idcuenta_xpagar integer not null,
    idcompra        varchar not null references compras.compra on delete cascade,
    anio            varchar(4),
    idmes           varchar(2),
    estado          varchar(1),
    fecha           date,
    primary key (idcuenta_xpagar, idcompra)
);

-- ---------------------------------------------------------------------------------------------
-- Functions

-- A date sent as text, yyyy-mm-dd or dd/mm/yyyy; null for anything else ('', '---').
create or replace function compras.fn_fecha(p text) returns date language plpgsql immutable as $$
begin
    if trim(p) ~ '^[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}' then
        return left(trim(p), 10)::date;
    elsif trim(p) ~ '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' then
        return to_date(trim(p), 'DD/MM/YYYY');
    end if;
    return null;
end $$;

-- A number sent as text, or null when it is not one (user codes go to integer columns of the credit area).
create or replace function compras.fn_entero(p text) returns integer language plpgsql immutable as $$
begin
    return case when trim(p) ~ '^[0-9]{1,9}$' then trim(p)::integer end;
end $$;

-- Next purchase number (the month and year are where it is registered): the number as text.
create or replace function sp_generarcorrelativocompra(p_anio varchar, p_idmes varchar)
returns varchar language plpgsql as $$
begin
    perform pg_advisory_xact_lock(hashtext('compras.compra'));
    return (select coalesce(max(idcompra::bigint), 0) + 1 from compras.compra
             where idcompra ~ '^[0-9]{1,18}$')::varchar;
end $$;

-- The columns of a purchase header that compras.sp_reguistrarcompra (30_almacen.sql) leaves out.
create or replace function compras.fn_compra_extra(p_idcompra varchar, p_anio varchar,
    p_nro_compra varchar, p_fec_ing_almacen varchar, p_total_compra varchar,
    p_fec_ing_sistema varchar, p_iddistrito varchar, p_iddirproveedor varchar,
    p_idcomprobante_referencia varchar, p_serie_ref varchar, p_nro_comprobante_ref varchar,
    p_actualiza_costo varchar, p_dias_credito varchar, p_monto_dscto varchar,
    p_porcent_dscto varchar, p_valor_venta varchar, p_exonerado varchar, p_percepcion varchar,
    p_equivalente varchar, p_idmeses varchar, p_idtipooperacion varchar, p_tipo_registro varchar)
returns void language plpgsql as $$
begin
    update compras.compra set anio = p_anio, idmes = p_idmeses, nro_compra = p_nro_compra,
        fec_ing_almacen = compras.fn_fecha(p_fec_ing_almacen),
        fec_ing_sistema = compras.fn_fecha(p_fec_ing_sistema),
        total_compra = nullif(p_total_compra, '')::numeric, iddistrito = p_iddistrito,
        iddirproveedor = p_iddirproveedor, idcomprobante_referencia = p_idcomprobante_referencia,
        serie_ref = p_serie_ref, nro_comprobante_ref = p_nro_comprobante_ref,
        actualiza_costo = p_actualiza_costo, dias_credito = nullif(p_dias_credito, '')::integer,
        monto_dscto = nullif(p_monto_dscto, '')::numeric,
        porcent_dscto = nullif(p_porcent_dscto, '')::numeric,
        valor_venta = nullif(p_valor_venta, '')::numeric,
        exonerado = nullif(p_exonerado, '')::numeric, percepcion = nullif(p_percepcion, '')::numeric,
        equivalente = nullif(p_equivalente, '')::numeric,
        idtipooperacion = coalesce(p_idtipooperacion, idtipooperacion),
        tipo_registro = coalesce(p_tipo_registro, tipo_registro)
     where idcompra = p_idcompra;
end $$;

-- The purchase header of clsCompras.RegistrarCompra: compras.sp_reguistrarcompra (42 values,
-- 30_almacen.sql) with the type of operation after them; same replies ('0', '10' document or id
-- already registered, '-403' no purchase to update). p_flag '2' registers an expense.
create or replace function compras.sp_reguistrarcompra(p_op integer, p_idcompra varchar,
    p_idusuario varchar, p_serie varchar, p_nrocomprobante varchar, p_valor_bruto varchar,
    p_igv varchar, p_total varchar, p_estado varchar, p_idtienda varchar, p_anio varchar,
    p_nro_compra varchar, p_fec_ing_almacen varchar, p_total_compra varchar,
    p_fec_ing_sistema varchar, p_fec_documento varchar, p_idproveedor varchar, p_iddistrito varchar,
    p_iddirproveedor varchar, p_idordencompra varchar, p_idformapago varchar,
    p_tipo_comprobante varchar, p_idcomprobante_referencia varchar, p_serie_ref varchar,
    p_nro_comprobante_ref varchar, p_actualiza_costo varchar, p_dias_credito varchar,
    p_std_reintegro varchar, p_monto_dscto varchar, p_porcent_dscto varchar, p_valor_venta varchar,
    p_valreintegro varchar, p_exonerado varchar, p_val_igv varchar, p_percepcion varchar,
    p_soles varchar, p_equivalente varchar, p_idmeses varchar, p_transito boolean,
    p_credito boolean, p_flag varchar, p_iddivisa varchar, p_idtipooperacion varchar)
returns varchar language plpgsql as $$
declare
    v_res varchar;
begin
    v_res := compras.sp_reguistrarcompra(p_op, p_idcompra, p_idusuario, p_serie, p_nrocomprobante,
        p_valor_bruto, p_igv, p_total, p_estado, p_idtienda, p_anio, p_nro_compra, p_fec_ing_almacen,
        p_total_compra, p_fec_ing_sistema, p_fec_documento, p_idproveedor, p_iddistrito,
        p_iddirproveedor, p_idordencompra, p_idformapago, p_tipo_comprobante,
        p_idcomprobante_referencia, p_serie_ref, p_nro_comprobante_ref, p_actualiza_costo,
        p_dias_credito, p_std_reintegro, p_monto_dscto, p_porcent_dscto, p_valor_venta,
        p_valreintegro, p_exonerado, p_val_igv, p_percepcion, p_soles, p_equivalente, p_idmeses,
        p_transito, p_credito, p_flag, p_iddivisa);
    if v_res = '0' then
        perform compras.fn_compra_extra(p_idcompra, p_anio, p_nro_compra, p_fec_ing_almacen,
            p_total_compra, p_fec_ing_sistema, p_iddistrito, p_iddirproveedor,
            p_idcomprobante_referencia, p_serie_ref, p_nro_comprobante_ref, p_actualiza_costo,
            p_dias_credito, p_monto_dscto, p_porcent_dscto, p_valor_venta, p_exonerado,
            p_percepcion, p_equivalente, p_idmeses, p_idtipooperacion,
            case when p_flag = '2' then '2' else '1' end);
    end if;
    return v_res;
end $$;

-- The header of clsCompras.ActualizarcabeceraCompra: the 40 values up to p_credito; the divisa
-- and type of operation stay as they were. An edit (op 2) drops the lines, which the caller sends
-- again next.
create or replace function compras.sp_reguistrarcompra(p_op integer, p_idcompra varchar,
    p_idusuario varchar, p_serie varchar, p_nrocomprobante varchar, p_valor_bruto varchar,
    p_igv varchar, p_total varchar, p_estado varchar, p_idtienda varchar, p_anio varchar,
    p_nro_compra varchar, p_fec_ing_almacen varchar, p_total_compra varchar,
    p_fec_ing_sistema varchar, p_fec_documento varchar, p_idproveedor varchar, p_iddistrito varchar,
    p_iddirproveedor varchar, p_idordencompra varchar, p_idformapago varchar,
    p_tipo_comprobante varchar, p_idcomprobante_referencia varchar, p_serie_ref varchar,
    p_nro_comprobante_ref varchar, p_actualiza_costo varchar, p_dias_credito varchar,
    p_std_reintegro varchar, p_monto_dscto varchar, p_porcent_dscto varchar, p_valor_venta varchar,
    p_valreintegro varchar, p_exonerado varchar, p_val_igv varchar, p_percepcion varchar,
    p_soles varchar, p_equivalente varchar, p_idmeses varchar, p_transito boolean,
    p_credito boolean)
returns varchar language plpgsql as $$
declare
    v_res varchar;
begin
    v_res := compras.sp_reguistrarcompra(p_op, p_idcompra, p_idusuario, p_serie, p_nrocomprobante,
        p_valor_bruto, p_igv, p_total, p_estado, p_idtienda, p_anio, p_nro_compra, p_fec_ing_almacen,
        p_total_compra, p_fec_ing_sistema, p_fec_documento, p_idproveedor, p_iddistrito,
        p_iddirproveedor, p_idordencompra, p_idformapago, p_tipo_comprobante,
        p_idcomprobante_referencia, p_serie_ref, p_nro_comprobante_ref, p_actualiza_costo,
        p_dias_credito, p_std_reintegro, p_monto_dscto, p_porcent_dscto, p_valor_venta,
        p_valreintegro, p_exonerado, p_val_igv, p_percepcion, p_soles, p_equivalente, p_idmeses,
        p_transito, p_credito, '1',
        (select iddivisa from compras.compra where idcompra = p_idcompra),
        null::varchar);
    if v_res = '0' and p_op <> 1 then
        -- The edit sends every line again, in the form of compras.sp_registra_detalle_compra.
        delete from compras.detalle_compra where idcompra = p_idcompra;
        perform set_config('compras.edicion', p_idcompra, true);
    end if;
    return v_res;
end $$;

-- The header of clsCompras.Insertar (no op code: always a new purchase). '0', '-1' the purchase
-- number is already registered, '10' the supplier's document is.
create or replace function compras.sp_requistrarcompra(p_idcompra varchar,
    p_idusuario varchar, p_serie varchar, p_nrocomprobante varchar, p_valor_bruto varchar,
    p_igv varchar, p_total varchar, p_estado varchar, p_idtienda varchar, p_anio varchar,
    p_nro_compra varchar, p_fec_ing_almacen varchar, p_total_compra varchar,
    p_fec_ing_sistema varchar, p_fec_documento varchar, p_idproveedor varchar, p_iddistrito varchar,
    p_iddirproveedor varchar, p_idordencompra varchar, p_idformapago varchar,
    p_tipo_comprobante varchar, p_idcomprobante_referencia varchar, p_serie_ref varchar,
    p_nro_comprobante_ref varchar, p_actualiza_costo varchar, p_dias_credito varchar,
    p_std_reintegro varchar, p_monto_dscto varchar, p_porcent_dscto varchar, p_valor_venta varchar,
    p_valreintegro varchar, p_exonerado varchar, p_val_igv varchar, p_percepcion varchar,
    p_soles varchar, p_equivalente varchar, p_idmeses varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from compras.compra where idcompra = p_idcompra) then return '-1'; end if;
    return compras.sp_reguistrarcompra(1, p_idcompra, p_idusuario, p_serie, p_nrocomprobante,
        p_valor_bruto, p_igv, p_total, p_estado, p_idtienda, p_anio, p_nro_compra, p_fec_ing_almacen,
        p_total_compra, p_fec_ing_sistema, p_fec_documento, p_idproveedor, p_iddistrito,
        p_iddirproveedor, p_idordencompra, p_idformapago, p_tipo_comprobante,
        p_idcomprobante_referencia, p_serie_ref, p_nro_comprobante_ref, p_actualiza_costo,
        p_dias_credito, p_std_reintegro, p_monto_dscto, p_porcent_dscto, p_valor_venta,
        p_valreintegro, p_exonerado, p_val_igv, p_percepcion, p_soles, p_equivalente, p_idmeses,
        false, false, '1', null::varchar, null::varchar);
end $$;

-- A purchase line (clsCompras.RegistrarCompra). '0' done, '-12' no such purchase, '-13' no such
-- product, '-11' the warehouse or the unit does not exist.
create or replace function compras.sp_registra_detalle_compra(p_op integer,
    p_cantidad double precision, p_costofinal double precision, p_peso double precision,
    p_flag varchar, p_idcompra varchar, p_idproducto varchar, p_idunimed varchar,
    p_idalmacen integer, p_fecha_vencimiento varchar, p_lote integer, p_flete double precision,
    p_cantidad_bono double precision, p_costo_neto double precision,
    p_cantidad_afecto double precision, p_costo_bruto double precision, p_score double precision,
    p_utilidad_bruta double precision, p_utilidad_neta double precision,
    p_incluido double precision, p_date_act varchar, p_fec_ing_sistema varchar,
    p_idmeses varchar, p_anio varchar, p_item_orden integer)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from compras.compra where idcompra = p_idcompra) then return '-12'; end if;
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then return '-13'; end if;
    if not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen)
       or not exists (select 1 from almacen.unidad_medida where codigo = p_idunimed) then
        return '-11';
    end if;
    insert into compras.detalle_compra (idcompra, item, idproducto, idunimed, idalmacen, cantidad,
        costo, subtotal, igv, total, cantidad_bono, costo_neto, costo_bruto, peso, flete, score,
        utilidad_bruta, utilidad_neta, incluido, fecha_vencimiento, lote, item_orden)
    values (p_idcompra,
        (select coalesce(max(item), 0) + 1 from compras.detalle_compra where idcompra = p_idcompra),
        p_idproducto, p_idunimed, p_idalmacen, p_cantidad, p_costofinal, p_costo_bruto,
        p_incluido - p_costo_bruto, p_incluido, p_cantidad_bono, p_costo_neto, p_costo_bruto,
        p_peso, p_flete, p_score, p_utilidad_bruta, p_utilidad_neta, p_incluido,
        p_fecha_vencimiento, p_lote, p_item_orden);
    return '0';
end $$;

-- The line of clsCompras.Insertar: as above, without op code and order line.
create or replace function compras.sp_registra_detalle_compra(
    p_cantidad double precision, p_costofinal double precision, p_peso double precision,
    p_flag varchar, p_idcompra varchar, p_idproducto varchar, p_idunimed varchar,
    p_idalmacen integer, p_fecha_vencimiento varchar, p_lote integer, p_flete double precision,
    p_cantidad_bono double precision, p_costo_neto double precision,
    p_cantidad_afecto double precision, p_costo_bruto double precision, p_score double precision,
    p_utilidad_bruta double precision, p_utilidad_neta double precision,
    p_incluido double precision, p_date_act varchar, p_fec_ing_sistema varchar,
    p_idmeses varchar, p_anio varchar)
returns varchar language plpgsql as $$
begin
    return compras.sp_registra_detalle_compra(1, p_cantidad, p_costofinal, p_peso, p_flag,
        p_idcompra, p_idproducto, p_idunimed, p_idalmacen, p_fecha_vencimiento, p_lote, p_flete,
        p_cantidad_bono, p_costo_neto, p_cantidad_afecto, p_costo_bruto, p_score, p_utilidad_bruta,
        p_utilidad_neta, p_incluido, p_date_act, p_fec_ing_sistema, p_idmeses, p_anio, 0);
end $$;

-- The serial numbers of clsCompras.Insertar (11 values): compras.sp_regseriesprod of
-- 30_almacen.sql with the other features empty, one unit, in the warehouse of the purchase line.
create or replace function compras.sp_regseriesprod(p_op integer, p_idserie varchar,
    p_idcompra varchar, p_idmeses varchar, p_anio varchar, p_serie varchar, p_modelo varchar,
    p_idmarca varchar, p_color varchar, p_fecha varchar, p_idproducto varchar)
returns varchar language plpgsql as $$
declare
    d record;
begin
    select idalmacen, idunimed into d from compras.detalle_compra
     where idcompra = p_idcompra and idproducto = p_idproducto order by item limit 1;
    return compras.sp_regseriesprod(p_op, p_idserie, p_idcompra, p_idmeses, p_anio, p_serie,
        p_modelo, p_idmarca, p_color, p_fecha, p_idproducto, 1, d.idunimed, '', '', '', '', '', '',
        '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', d.idalmacen, '1');
end $$;

-- The serial numbers of clsCompras.RegistrarCompra and ActualizarcabeceraCompra (40 values, the
-- state left out): compras.sp_regseriesprod of 30_almacen.sql, in stock ('1').
create or replace function compras.sp_regseriesprod(p_op integer, p_idserie varchar,
    p_idcompra varchar, p_idmeses varchar, p_anio varchar, p_serie varchar, p_modelo varchar,
    p_idmarca varchar, p_color varchar, p_fecha varchar, p_idproducto varchar, p_item integer,
    p_idunimed varchar, p_nro_chasis varchar, p_versions varchar, p_traccion varchar,
    p_peso_bruto varchar, p_codigo_cayman varchar, p_potencia_motor varchar, p_nro_ejes varchar,
    p_peso_neto varchar, p_nro_motor varchar, p_combustible varchar, p_dist_entre_ejes varchar,
    p_nro_puertas varchar, p_anio_fabricacion varchar, p_carroceria varchar, p_longitud varchar,
    p_nro_asientos varchar, p_anio_modelo varchar, p_formula_rodante varchar, p_ancho varchar,
    p_nro_pasajeros varchar, p_nro_unidad varchar, p_nro_ruedas varchar, p_altura varchar,
    p_nro_cilindros varchar, p_cilindrada varchar, p_carga_util varchar, p_idalmacen integer)
returns varchar language plpgsql as $$
begin
    return compras.sp_regseriesprod(p_op, p_idserie, p_idcompra, p_idmeses, p_anio, p_serie,
        p_modelo, p_idmarca, p_color, p_fecha, p_idproducto, p_item, p_idunimed, p_nro_chasis,
        p_versions, p_traccion, p_peso_bruto, p_codigo_cayman, p_potencia_motor, p_nro_ejes,
        p_peso_neto, p_nro_motor, p_combustible, p_dist_entre_ejes, p_nro_puertas,
        p_anio_fabricacion, p_carroceria, p_longitud, p_nro_asientos, p_anio_modelo,
        p_formula_rodante, p_ancho, p_nro_pasajeros, p_nro_unidad, p_nro_ruedas, p_altura,
        p_nro_cilindros, p_cilindrada, p_carga_util, p_idalmacen, '1');
end $$;

-- The stock an edited purchase line puts in (clsCompras.ActualizarcabeceraCompra: 9 values, the
-- last two the quantity and warehouse it had, which the extorno takes back out): p_cantidad into
-- p_idalmacen. '0', '-0101' no such warehouse, '-103' the product has no stock row there and none
-- can be made.
create or replace function almacen.sp_actualizar_stock_almacen_compras(p_op integer,
    p_idalmacen integer, p_idproducto varchar, p_idunimed varchar, p_cantidad double precision,
    p_idtienda varchar, p_transito boolean, p_cantidad_old double precision,
    p_idalmacen_old integer)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then
        return '-0101';
    end if;
    if not almacen.fn_mover_stock(p_idalmacen, p_idproducto, p_idunimed, p_cantidad::numeric,
            'COMPRA', null) then
        return '-103';
    end if;
    return '0';
end $$;

-- Stock of a purchase line. Op 1 puts p_cantidad in (a purchase), any other op takes it out (an
-- annulment). '0' done, '-1' the product has no stock row in the warehouse and none can be made.
create or replace function almacen.sp_actualizar_stock_almacen(p_op integer, p_idalmacen integer,
    p_idproducto varchar, p_idunimed varchar, p_fecha_vencimiento varchar, p_lote integer,
    p_cantidad double precision, p_idtienda varchar, p_transito boolean)
returns varchar language plpgsql as $$
begin
    if not almacen.fn_mover_stock(p_idalmacen, p_idproducto, p_idunimed,
            case when p_op = 1 then p_cantidad else -p_cantidad end::numeric,
            case when p_op = 1 then 'COMPRA' else 'ANUL COMP' end, null) then
        return '-1';
    end if;
    return '0';
end $$;

-- An edited purchase takes back out of the warehouse it had gone to the quantity the line had
-- (the edit then puts the new one in). '0', '-0101' no such warehouse, '-103' the product has
-- no stock row there.
create or replace function almacen.sp_actualizar_stock_almacen_compras_extorno(p_op integer,
    p_idalmacen integer, p_idproducto varchar, p_idunimed varchar, p_cantidad double precision,
    p_idtienda varchar, p_transito boolean, p_cantidad_old double precision)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then
        return '-0101';
    end if;
    if not exists (select 1 from almacen.almacen_producto where idalmacen = p_idalmacen
                     and idproducto = p_idproducto) then
        return '-103';
    end if;
    perform almacen.fn_mover_stock(p_idalmacen, p_idproducto, p_idunimed,
        -coalesce(p_cantidad_old, p_cantidad)::numeric, 'EXT COMP', null);
    return '0';
end $$;

-- Sale prices of a product after a purchase: the row of list p_idlista, product, unit and price
-- type is written (made when missing). '0', '-1' unknown list, product, unit or type.
create or replace function almacen.sp_actualiza_precios_prod(p_idlista integer,
    p_idproducto varchar, p_idunimed varchar, p_idtipos_precio varchar,
    p_costo double precision, p_flete double precision, p_porcent_utilidad double precision,
    p_peso double precision, p_igv double precision, p_costo_unitario double precision,
    p_pvp double precision, p_costo_promedio double precision, p_val_unidad double precision,
    p_val_minimo double precision, p_idusuario varchar, p_util1 double precision,
    p_util2 double precision, p_util3 double precision, p_util4 double precision,
    p_util5 double precision, p_precio1 double precision, p_precio2 double precision,
    p_precio3 double precision, p_precio4 double precision, p_precio5 double precision)
returns varchar language plpgsql as $$
begin
    insert into almacen.precio_producto as p (idlista_precio, idproducto, idunimed, idtipos_precio,
        costo, flete, porcent_utilidad, peso, igv, costo_unitario, pvp, costo_promedio, val_unidad,
        val_minimo, idusuario, porcent_util1, porcent_util2, porcent_util3, porcent_util4,
        porcent_util5, precio1, precio2, precio3, precio4, precio5, estado)
    values (p_idlista, p_idproducto, p_idunimed, p_idtipos_precio, p_costo, p_flete,
        p_porcent_utilidad, p_peso, p_igv, p_costo_unitario, p_pvp, p_costo_promedio, p_val_unidad,
        p_val_minimo, p_idusuario, p_util1, p_util2, p_util3, p_util4, p_util5, p_precio1,
        p_precio2, p_precio3, p_precio4, p_precio5, '1')
    on conflict (idlista_precio, idproducto, idunimed, idtipos_precio) do update set
        costo = excluded.costo, flete = excluded.flete, porcent_utilidad = excluded.porcent_utilidad,
        peso = excluded.peso, igv = excluded.igv, costo_unitario = excluded.costo_unitario,
        pvp = excluded.pvp, costo_promedio = excluded.costo_promedio,
        val_unidad = excluded.val_unidad, val_minimo = excluded.val_minimo,
        idusuario = excluded.idusuario, porcent_util1 = excluded.porcent_util1,
        porcent_util2 = excluded.porcent_util2, porcent_util3 = excluded.porcent_util3,
        porcent_util4 = excluded.porcent_util4, porcent_util5 = excluded.porcent_util5,
        precio1 = excluded.precio1, precio2 = excluded.precio2, precio3 = excluded.precio3,
        precio4 = excluded.precio4, precio5 = excluded.precio5;
    return '0';
exception when foreign_key_violation then
    return '-1';
end $$;

-- Annuls a purchase: '0', '-1' no such purchase, '-2' already annulled. Estado becomes
-- p_estado (the caller's annulled state, 'N' when empty).
create or replace function compras.sp_anularcomprobantecompra(p_op integer, p_idcompra varchar,
    p_idusuario varchar, p_anio varchar, p_idmeses varchar, p_estado varchar)
returns varchar language plpgsql as $$
declare
    v_estado varchar;
begin
    select estado into v_estado from compras.compra where idcompra = p_idcompra for update;
    if not found then return '-1'; end if;
    if v_estado = coalesce(nullif(p_estado, ''), 'N') or v_estado = 'N' then return '-2'; end if;
    update compras.compra set estado = coalesce(nullif(p_estado, ''), 'N'), fecha_anulacion = now(),
        idusuario_anula = p_idusuario
     where idcompra = p_idcompra;
    return '0';
end $$;

-- The serial numbers of product p_idproducto that an annulled purchase brought in are deleted:
-- '0', '-1' it brought none, '-402<serie>;<pedido>' one has left the warehouse already (the order
-- that sold it, ventas.serie_pedido, or empty).
create or replace function almacen.sp_liberar_series_productos(p_anio varchar, p_idmeses varchar,
    p_idcompra varchar, p_estado varchar, p_idproducto varchar)
returns varchar language plpgsql as $$
declare
    v_serie  varchar;
    v_pedido varchar;
begin
    if not exists (select 1 from almacen.serie_producto where idcompra = p_idcompra
                     and idproducto = p_idproducto) then
        return '-1';
    end if;
    select serie into v_serie from almacen.serie_producto
     where idcompra = p_idcompra and idproducto = p_idproducto and estado <> '1' limit 1;
    if v_serie is not null then
        select idpedido into v_pedido from ventas.serie_pedido
         where nroserie = v_serie and idproducto = p_idproducto order by idserie_pedido desc limit 1;
        return '-402' || v_serie || ';' || coalesce(v_pedido, '');
    end if;
    delete from almacen.serie_producto where idcompra = p_idcompra and idproducto = p_idproducto;
    return '0';
end $$;

-- The header of a credit purchase's account payable (creditos.cuenta_xpagar): op 1 makes it and
-- answers '0<id>'; op 2 updates account p_idcuenta_xpagar, '0<id>' or '-1' when missing.
create or replace function compras.sp_registra_cuntas_x_pagar(p_op integer,
    p_idcuenta_xpagar varchar, p_fecha_emision varchar, p_capital varchar,
    p_amortizacion varchar, p_tasa_interes varchar, p_periodo_pagos varchar,
    p_intervalo_cuotas varchar, p_meses_pago_interes varchar, p_monto_cuota varchar,
    p_importe_mensual varchar, p_recargo varchar, p_fecha_caducidad varchar, p_estado varchar,
    p_idusuario varchar, p_iddivisa varchar, p_a varchar, p_b varchar, p_c varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if p_op = 1 then
        insert into creditos.cuenta_xpagar (fecha_emision, fecha_caducidad, monto, amortizacion,
            saldo, iddivisa, estado, idusuario)
        values (compras.fn_fecha(p_fecha_emision), compras.fn_fecha(p_fecha_caducidad),
            nullif(p_capital, '')::numeric, coalesce(nullif(p_amortizacion, '')::numeric, 0),
            nullif(p_capital, '')::numeric - coalesce(nullif(p_amortizacion, '')::numeric, 0),
            nullif(p_iddivisa, '')::integer, p_estado, compras.fn_entero(p_idusuario))
        returning idcuenta_xpagar into v_id;
    else
        update creditos.cuenta_xpagar set fecha_emision = compras.fn_fecha(p_fecha_emision),
            fecha_caducidad = compras.fn_fecha(p_fecha_caducidad),
            monto = nullif(p_capital, '')::numeric, estado = p_estado
         where idcuenta_xpagar = nullif(p_idcuenta_xpagar, '')::integer
        returning idcuenta_xpagar into v_id;
        if v_id is null then return '-1'; end if;
    end if;
    return '0' || v_id;
end $$;

-- Ties purchase p_idcompra to account payable p_idcuenta_xpagar: '0', '-10' no such account,
-- '-20' no such purchase (or annulled), '-30' it is already tied to another account in force.
create or replace function creditos.sp_grabar_comras_ctasxpagar(p_op integer,
    p_idcuenta_xpagar varchar, p_idcompra varchar, p_anio varchar, p_idmes varchar,
    p_estado varchar, p_fecha varchar)
returns varchar language plpgsql as $$
declare
    c record;
begin
    if not exists (select 1 from creditos.cuenta_xpagar
                    where idcuenta_xpagar = nullif(p_idcuenta_xpagar, '')::integer) then
        return '-10';
    end if;
    select * into c from compras.compra where idcompra = p_idcompra and estado is distinct from 'N';
    if not found then return '-20'; end if;
    if exists (select 1 from compras.compra_cuenta_xpagar where idcompra = p_idcompra
                 and estado = 'A' and idcuenta_xpagar <> p_idcuenta_xpagar::integer) then
        return '-30';
    end if;
    insert into compras.compra_cuenta_xpagar (idcuenta_xpagar, idcompra, anio, idmes, estado, fecha)
    values (p_idcuenta_xpagar::integer, p_idcompra, p_anio, p_idmes, p_estado, compras.fn_fecha(p_fecha))
    on conflict (idcuenta_xpagar, idcompra) do update set estado = excluded.estado;
    update creditos.cuenta_xpagar set idcompra = coalesce(idcompra, compras.fn_entero(p_idcompra)),
        idproveedor = coalesce(idproveedor, c.idproveedor), serie = coalesce(serie, c.serie),
        numero = coalesce(numero, c.nrocomprobante), idtienda = coalesce(idtienda, c.idtienda)
     where idcuenta_xpagar = p_idcuenta_xpagar::integer;
    update compras.compra set credito = true where idcompra = p_idcompra;
    return '0';
end $$;

-- An instalment of an account payable: op 1 adds instalment p_nro_cuota, any other op updates it
-- (made when missing). Both callers send the due date as the 15th value (the edit sends '---' in
-- the 6th). '0' done, '-101' no such account or a wrong date.
create or replace function creditos.sp_registrar_coutas_credito_compras(p_op integer,
    p_idcuota_interna varchar, p_referencia varchar, p_tipo integer, p_nro_cuota integer,
    p_fecha varchar, p_capital double precision, p_interes double precision,
    p_monto_cuota double precision, p_amortizacion double precision, p_saldo double precision,
    p_mora double precision, p_estado varchar, p_idusuario varchar, p_fecha_vencimiento varchar,
    p_idcuenta_xpagar varchar, p_fecha_emision varchar)
returns varchar language plpgsql as $$
declare
    v_cta integer := nullif(trim(p_idcuenta_xpagar), '')::integer;
begin
    if v_cta is null or not exists (select 1 from creditos.cuenta_xpagar where idcuenta_xpagar = v_cta) then
        return '-101';
    end if;
    if p_op <> 1 then
        update creditos.cuota set fecha_vencimiento = compras.fn_fecha(p_fecha_vencimiento),
            capital = p_capital, interes = p_interes, monto_cuota = p_monto_cuota,
            saldo = p_monto_cuota - amortizacion + mora
         where idcuenta_xpagar = v_cta and nro_cuota = p_nro_cuota and not anulado;
        if found then return '0'; end if;
    end if;
    insert into creditos.cuota (idcuenta_xpagar, nro_cuota, fecha_emision, fecha_vencimiento,
        capital, interes, monto_cuota, amortizacion, saldo, mora, estado, idusuario)
    values (v_cta, p_nro_cuota, coalesce(compras.fn_fecha(p_fecha_emision), current_date),
        compras.fn_fecha(p_fecha_vencimiento), p_capital, p_interes, p_monto_cuota, 0,
        p_monto_cuota + coalesce(p_mora, 0), coalesce(p_mora, 0), 'P',
        compras.fn_entero(p_idusuario));
    update creditos.cuenta_xpagar set nro_cuotas = (select count(*) from creditos.cuota
                                                      where idcuenta_xpagar = v_cta and not anulado)
     where idcuenta_xpagar = v_cta;
    return '0';
exception when invalid_datetime_format or datetime_field_overflow or invalid_text_representation then
    return '-101';
end $$;

-- The accounts payable of an annulled purchase are annulled with their instalments: '0', '-1'
-- the purchase has none, '-404' an instalment has payments.
create or replace function creditos.sp_anular_ctas_x_pagar_cuotas_credito(p_anio varchar,
    p_idmeses varchar, p_idcompra varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from compras.compra_cuenta_xpagar where idcompra = p_idcompra and estado = 'A') then
        return '-1';
    end if;
    if exists (select 1 from creditos.cuota c join compras.compra_cuenta_xpagar l
                 on l.idcuenta_xpagar = c.idcuenta_xpagar
                where l.idcompra = p_idcompra and l.estado = 'A' and not c.anulado
                  and coalesce(c.amortizacion, 0) > 0) then
        return '-404';
    end if;
    update creditos.cuota set anulado = true, estado = 'N'
     where idcuenta_xpagar in (select idcuenta_xpagar from compras.compra_cuenta_xpagar
                                where idcompra = p_idcompra and estado = 'A');
    update creditos.cuenta_xpagar set estado = 'N', saldo = 0
     where idcuenta_xpagar in (select idcuenta_xpagar from compras.compra_cuenta_xpagar
                                where idcompra = p_idcompra and estado = 'A');
    update compras.compra_cuenta_xpagar set estado = 'N' where idcompra = p_idcompra;
    return '0';
end $$;

-- A purchase paid at once from a cash desk: a cash movement (operaciones.movimiento_caja) with the
-- total as an expense, tied to the purchase. '0', '-1' no such purchase.
create or replace function operaciones.sp_pagos_caja_compras(p_op integer, p_idcaja varchar,
    p_idmes varchar, p_idmovimiento varchar, p_fecha varchar, p_ganancia double precision,
    p_igv varchar, p_valor_venta varchar, p_total varchar, p_idusuario varchar, p_numpago varchar,
    p_codmediopago varchar, p_estado varchar, p_idtiponota varchar, p_idmediopago varchar,
    p_idtipcomprobante varchar, p_fec_ing_almacen varchar, p_iddependencia varchar,
    p_idvendedor varchar, p_iddeposito integer, p_nro_deposito varchar, p_idcompra varchar,
    p_idmeses varchar, p_anio varchar, p_codoperador varchar, p_serie varchar, p_numero varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if not exists (select 1 from compras.compra where idcompra = p_idcompra) then return '-1'; end if;
    insert into operaciones.movimiento_caja (idcaja, fecha, serie, nro_documento, glosa, gastos,
        idoperacion, idusuario, monto_subtotal, monto_igv, monto_total, idtransaccion)
    values (p_idcaja, coalesce(compras.fn_fecha(p_fecha), current_date), p_serie, p_numero,
        'PAGO COMPRA ' || p_idcompra, nullif(p_total, '')::numeric, p_codoperador, p_idusuario,
        nullif(p_valor_venta, '')::numeric, nullif(p_igv, '')::numeric,
        nullif(p_total, '')::numeric, p_idcompra)
    returning idmovimiento into v_id;
    update compras.compra set idmovcaja = v_id where idcompra = p_idcompra;
    return '0';
end $$;

-- The cash payment of an expense (clsGastos): the 25 values, without series and number.
create or replace function operaciones.sp_pagos_caja_compras(p_op integer, p_idcaja varchar,
    p_idmes varchar, p_idmovimiento varchar, p_fecha varchar, p_ganancia double precision,
    p_igv varchar, p_valor_venta varchar, p_total varchar, p_idusuario varchar, p_numpago varchar,
    p_codmediopago varchar, p_estado varchar, p_idtiponota varchar, p_idmediopago varchar,
    p_idtipcomprobante varchar, p_fec_ing_almacen varchar, p_iddependencia varchar,
    p_idvendedor varchar, p_iddeposito integer, p_nro_deposito varchar, p_idcompra varchar,
    p_idmeses varchar, p_anio varchar, p_codoperador varchar)
returns varchar language plpgsql as $$
begin
    return operaciones.sp_pagos_caja_compras(p_op, p_idcaja, p_idmes, p_idmovimiento, p_fecha,
        p_ganancia, p_igv, p_valor_venta, p_total, p_idusuario, p_numpago, p_codmediopago, p_estado,
        p_idtiponota, p_idmediopago, p_idtipcomprobante, p_fec_ing_almacen, p_iddependencia,
        p_idvendedor, p_iddeposito, p_nro_deposito, p_idcompra, p_idmeses, p_anio, p_codoperador,
        (select serie from compras.compra where idcompra = p_idcompra),
        (select nrocomprobante from compras.compra where idcompra = p_idcompra));
end $$;

-- A purchase line receives line p_item of purchase order p_idordencompra: '0', '-109' no such
-- order, '-107' the order has no such line (or another product), '-01' more than is pending.
create or replace function compras.sp_guardar_backorders(p_idbackorder varchar, p_fecha varchar,
    p_tipo integer, p_cantidad double precision, p_idcompra varchar, p_idproducto varchar,
    p_idunimed varchar, p_fecha_vencimiento varchar, p_lote integer, p_idmeses varchar,
    p_anio varchar, p_item integer, p_idordencompra varchar, p_idusuario varchar,
    p_fecha_reg varchar, p_estado varchar)
returns varchar language plpgsql as $$
declare
    d record;
begin
    if not exists (select 1 from compras.orden_compra where idordencompra = p_idordencompra) then
        return '-109';
    end if;
    select * into d from compras.detalle_orden_compra
     where idordencompra = p_idordencompra and item = p_item and idproducto = p_idproducto for update;
    if not found then return '-107'; end if;
    if d.cantidad_atendida + p_cantidad::numeric > d.cantidad then return '-01'; end if;
    update compras.detalle_orden_compra set cantidad_atendida = cantidad_atendida + p_cantidad::numeric
     where idordencompra = p_idordencompra and item = p_item;
    insert into compras.backorder (idordencompra, item, idcompra, idproducto, idunimed, cantidad,
        fecha, estado, idusuario)
    values (p_idordencompra, p_item, p_idcompra, p_idproducto, p_idunimed, p_cantidad,
        coalesce(compras.fn_fecha(p_fecha), current_date), p_estado, p_idusuario);
    update compras.orden_compra set estado = case when exists (select 1 from compras.detalle_orden_compra
            where idordencompra = p_idordencompra and cantidad_atendida < cantidad) then 'P' else 'A' end
     where idordencompra = p_idordencompra;
    return '0';
end $$;

-- Ties a purchase to the warehouse entry (movement) that received it: '0', '-1' no such purchase.
create or replace function compras.isp_actualizamo_valmacen(p_anio varchar, p_idcompra varchar,
    p_idmeses varchar, p_id_movimiento varchar, p_tabla varchar, p_modulo varchar)
returns varchar language plpgsql as $$
begin
    update compras.compra set id_movimiento = p_id_movimiento where idcompra = p_idcompra;
    if not found then return '-1'; end if;
    return '0';
end $$;

-- Next purchase id for a supplier's credit note: '0,<id>'.
create or replace function compras.gen_correl_compra(p_anio integer, p_id_mes integer,
    p_id_sucursal varchar)
returns varchar language plpgsql as $$
begin
    return '0,' || sp_generarcorrelativocompra(p_anio::varchar, lpad(p_id_mes::varchar, 2, '0'));
end $$;

-- A supplier's credit note (a compras.compra row of type '07') on purchase p_id__compra, under id
-- p_id_compra: '0,<id__compra>,<sucursal>,<mes>,<anio>,<id_compra>'; '-1' no such purchase,
-- '-2' the id is taken.
create or replace function compras.spiu__nota__credito(p_op integer, p_id_compra integer,
    p_id__compra integer, p_id_sucursal varchar, p_anio integer, p_id_mes integer,
    p_valor_venta numeric, p_imp_igv numeric, p_imp_total numeric)
returns varchar language plpgsql as $$
declare
    c record;
begin
    select * into c from compras.compra where idcompra = p_id__compra::varchar;
    if not found then return '-1'; end if;
    if exists (select 1 from compras.compra where idcompra = p_id_compra::varchar) then return '-2'; end if;
    insert into compras.compra (idcompra, idusuario, estado, idtienda, fec_documento, idproveedor,
        tipo_comprobante, idcomprobante_referencia, serie_ref, nro_comprobante_ref, valor_venta,
        igv, total, iddivisa, anio, idmes, tipo_registro)
    values (p_id_compra::varchar, c.idusuario, '1', coalesce(p_id_sucursal, c.idtienda), current_date,
        c.idproveedor, '07', c.idcompra, c.serie, c.nrocomprobante, p_valor_venta, p_imp_igv,
        p_imp_total, c.iddivisa, p_anio::varchar, lpad(p_id_mes::varchar, 2, '0'), '3');
    return concat_ws(',', '0', p_id__compra, coalesce(p_id_sucursal, c.idtienda), p_id_mes, p_anio,
        p_id_compra);
end $$;

-- A line of a supplier's credit note: '0', '-1' no such note or product.
create or replace function compras.spiu_detcompras(p_op integer, p_id_compra integer,
    p_item varchar, p_id_producto varchar, p_id_unimed integer, p_id_almacen integer,
    p_cantidad integer, p_precio double precision, p_imp_dscto numeric, p_imp_igv numeric,
    p_valor_venta numeric, p_imp_total numeric, p_imp_costofinal numeric, p_porcent_igv numeric)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from compras.compra where idcompra = p_id_compra::varchar)
       or not exists (select 1 from almacen.producto where idproducto = p_id_producto) then
        return '-1';
    end if;
    insert into compras.detalle_compra (idcompra, item, idproducto, idunimed, idalmacen, cantidad,
        costo, subtotal, igv, total, descuento)
    values (p_id_compra::varchar, (select coalesce(max(item), 0) + 1 from compras.detalle_compra
                                    where idcompra = p_id_compra::varchar),
        p_id_producto, p_id_unimed::varchar, p_id_almacen, p_cantidad, p_precio, p_valor_venta,
        p_imp_igv, p_imp_total, p_imp_dscto);
    return '0';
end $$;

-- ---------------------------------------------------------------------------------------------
-- Purchase orders

-- Next purchase order number: the number as text.
create or replace function compras.sp_generacorrelativoordencompra()
returns varchar language plpgsql as $$
begin
    perform pg_advisory_xact_lock(hashtext('compras.orden_compra'));
    return (select coalesce(max(idordencompra::bigint), 0) + 1 from compras.orden_compra
             where idordencompra ~ '^[0-9]{1,18}$')::varchar;
end $$;

-- Header of a purchase order (22 values). Op 1 inserts: '1' done, '3' the number is taken,
-- '2<supplier>' unknown supplier. Op 2 updates: '0' done, '1' no such order.
create or replace function compras.sp_saveupdateordencompras(p_op integer,
    p_idordencompra varchar, p_fecha varchar, p_monto varchar, p_valor_compra varchar,
    p_valor_descuento varchar, p_val_igv varchar, p_valor_subtotal varchar, p_valor_neto varchar,
    p_cod_usuario varchar, p_idtienda varchar, p_idproveedor varchar, p_iddistrito varchar,
    p_iddirproveedor varchar, p_atencion varchar, p_idformapago varchar,
    p_idtiempoentrega varchar, p_iddivisa varchar, p_estado varchar, p_fec_llegada varchar,
    p_idvendedor varchar, p_glosa varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from proveedor where cod_proveedor = p_idproveedor) then
        return '2' || coalesce(p_idproveedor, '');
    end if;
    if p_op = 1 then
        if exists (select 1 from compras.orden_compra where idordencompra = p_idordencompra) then
            return '3';
        end if;
        insert into compras.orden_compra (idordencompra, idproveedor) values (p_idordencompra, p_idproveedor);
    elsif not exists (select 1 from compras.orden_compra where idordencompra = p_idordencompra) then
        return '1';
    end if;
    update compras.orden_compra set fecha_emision = coalesce(compras.fn_fecha(p_fecha), current_date),
        fecha_entrega = compras.fn_fecha(p_fecha), monto = nullif(p_monto, '')::numeric,
        valor_compra = nullif(p_valor_compra, '')::numeric,
        valor_descuento = nullif(p_valor_descuento, '')::numeric,
        val_igv = nullif(p_val_igv, '')::numeric, valor_subtotal = nullif(p_valor_subtotal, '')::numeric,
        valor_neto = nullif(p_valor_neto, '')::numeric, cod_usuario = p_cod_usuario,
        idtienda = p_idtienda, idproveedor = p_idproveedor, iddistrito = p_iddistrito,
        iddirproveedor = p_iddirproveedor, atencion = p_atencion, idformapago = p_idformapago,
        idtiempoentrega = p_idtiempoentrega, iddivisa = p_iddivisa, estado = p_estado,
        fec_llegada = compras.fn_fecha(p_fec_llegada), idvendedor = p_idvendedor, glosa = p_glosa
     where idordencompra = p_idordencompra;
    return case when p_op = 1 then '1' else '0' end;
end $$;

-- The header of clsOrdenCompras.Insertar (20 values, no seller or note).
create or replace function compras.sp_saveupdateordencompras(p_op integer,
    p_idordencompra varchar, p_fecha varchar, p_monto varchar, p_valor_compra varchar,
    p_valor_descuento varchar, p_val_igv varchar, p_valor_subtotal varchar, p_valor_neto varchar,
    p_cod_usuario varchar, p_idtienda varchar, p_idproveedor varchar, p_iddistrito varchar,
    p_iddirproveedor varchar, p_atencion varchar, p_idformapago varchar,
    p_idtiempoentrega varchar, p_iddivisa varchar, p_estado varchar, p_fec_llegada varchar)
returns varchar language plpgsql as $$
begin
    return compras.sp_saveupdateordencompras(p_op, p_idordencompra, p_fecha, p_monto,
        p_valor_compra, p_valor_descuento, p_val_igv, p_valor_subtotal, p_valor_neto, p_cod_usuario,
        p_idtienda, p_idproveedor, p_iddistrito, p_iddirproveedor, p_atencion, p_idformapago,
        p_idtiempoentrega, p_iddivisa, p_estado, p_fec_llegada, null, null);
end $$;

-- A line of a purchase order (clsOrdenCompras.RegistrarOrdenCompra / UpdateOrdenCompra): op 1
-- adds line p_item, op 2 rewrites it (adds it when missing). '1' done, '-50<warehouse>' no such
-- warehouse, '-51<product>' the product or its unit does not exist.
create or replace function compras.sp_reg_update_detalleordencompra(p_op integer,
    p_idordencompra varchar, p_cantidad double precision, p_precio double precision,
    p_idalmacen integer, p_descuento double precision, p_idunimed varchar, p_idproducto varchar,
    p_descripcion varchar, p_observacion varchar, p_item integer, p_porcent_dscto double precision,
    p_total double precision, p_idtienda varchar, p_igv varchar)
returns varchar language plpgsql as $$
begin
    if p_idalmacen is not null and not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then
        return '-50' || p_idalmacen;
    end if;
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto)
       or not exists (select 1 from almacen.unidad_medida where codigo = p_idunimed) then
        return '-51' || coalesce(p_idproducto, '');
    end if;
    if not exists (select 1 from compras.orden_compra where idordencompra = p_idordencompra) then
        return '-52';
    end if;
    insert into compras.detalle_orden_compra (idordencompra, item, idproducto, idunimed, idalmacen,
        descripcion, cantidad, precio, porcent_dscto, descuento, igv, total, idtienda, observacion)
    values (p_idordencompra, p_item, p_idproducto, p_idunimed, p_idalmacen, p_descripcion,
        p_cantidad, p_precio, p_porcent_dscto, p_descuento, coalesce(nullif(p_igv, '')::numeric, 0),
        p_total, p_idtienda, p_observacion)
    on conflict (idordencompra, item) do update set idproducto = excluded.idproducto,
        idunimed = excluded.idunimed, idalmacen = excluded.idalmacen,
        descripcion = excluded.descripcion, cantidad = excluded.cantidad, precio = excluded.precio,
        porcent_dscto = excluded.porcent_dscto, descuento = excluded.descuento, igv = excluded.igv,
        total = excluded.total, idtienda = excluded.idtienda, observacion = excluded.observacion;
    return '1';
exception when invalid_text_representation then
    return '-51' || coalesce(p_idproducto, '');
end $$;

-- A line of clsOrdenCompras.Insertar (13 values, no warehouse): '1' done, or the codes above.
create or replace function compras.sp_registra_detalleordencompra(p_op integer,
    p_idordencompra varchar, p_cantidad double precision, p_precio double precision,
    p_flag integer, p_total double precision, p_idunimed varchar, p_idproducto varchar,
    p_descripcion varchar, p_observacion varchar, p_igv varchar, p_item integer,
    p_descuento double precision)
returns varchar language plpgsql as $$
begin
    return compras.sp_reg_update_detalleordencompra(p_op, p_idordencompra, p_cantidad, p_precio,
        null, p_descuento, p_idunimed, p_idproducto, p_descripcion, p_observacion, p_item,
        0, p_total, null, p_igv);
end $$;

-- Deletes line p_item of a purchase order: '0', '1' no such line, '2' a purchase received it.
create or replace function sp_deletedetalleordencompra(p_idordencompra varchar, p_item varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from compras.backorder where idordencompra = p_idordencompra
                 and item = nullif(p_item, '')::integer) then
        return '2';
    end if;
    delete from compras.detalle_orden_compra where idordencompra = p_idordencompra
       and item = nullif(p_item, '')::integer;
    if not found then return '1'; end if;
    return '0';
end $$;

-- ---------------------------------------------------------------------------------------------
-- Expenses

-- An expense concept: op 1 adds it, op 2 updates concept p_idconcepto. '0', '-20' no such
-- concept, '-10' unknown type of concept.
create or replace function compras.sp_grabar_conceptos_gastos(p_op integer, p_idconcepto varchar,
    p_glosa varchar, p_estado varchar, p_total varchar, p_idtipo_concepto varchar, p_fecha varchar,
    p_idusuario varchar, p_cuenta_origen varchar, p_cuenta_destino varchar,
    p_codigo_detalle varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into compras.concepto_gasto (glosa, estado, total, idtipo_concepto, fecha, idusuario,
            cuenta_origen, cuenta_destino, codigo_detalle)
        values (p_glosa, p_estado, nullif(p_total, '')::numeric, p_idtipo_concepto,
            coalesce(compras.fn_fecha(p_fecha), current_date), p_idusuario, p_cuenta_origen,
            p_cuenta_destino, p_codigo_detalle);
    else
        update compras.concepto_gasto set glosa = p_glosa, estado = p_estado,
            total = nullif(p_total, '')::numeric, idtipo_concepto = p_idtipo_concepto,
            idusuario = p_idusuario, cuenta_origen = p_cuenta_origen,
            cuenta_destino = p_cuenta_destino, codigo_detalle = p_codigo_detalle
         where idconcepto = nullif(p_idconcepto, '')::integer;
        if not found then return '-20'; end if;
    end if;
    return '0';
exception when foreign_key_violation or not_null_violation then
    return '-10';
end $$;

-- Deletes an expense concept: '0', '-20' expenses use it, '-30' no such concept.
create or replace function compras.sp_eliminar_registro(p_idconcepto varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from compras.detalle_gasto where idconcepto = nullif(p_idconcepto, '')::integer) then
        return '-20';
    end if;
    delete from compras.concepto_gasto where idconcepto = nullif(p_idconcepto, '')::integer;
    if not found then return '-30'; end if;
    return '0';
end $$;

-- A line of an expense: '0', '-12' no such expense header, '-13' no such concept.
create or replace function compras.sp_grabar_detall_gastos(p_idconcepto varchar,
    p_idcompra varchar, p_anio varchar, p_idmes varchar, p_glosa varchar,
    p_cantidad double precision, p_precio double precision, p_descuento double precision,
    p_igv double precision, p_total double precision, p_afecto boolean, p_centro_costo varchar,
    p_observacion varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from compras.compra where idcompra = p_idcompra) then return '-12'; end if;
    if not exists (select 1 from compras.concepto_gasto
                    where idconcepto::varchar = trim(p_idconcepto)) then
        return '-13';
    end if;
    insert into compras.detalle_gasto (idcompra, item, idconcepto, anio, idmes, glosa, cantidad,
        precio, descuento, igv, total, afecto, centro_costo, observacion)
    values (p_idcompra, (select coalesce(max(item), 0) + 1 from compras.detalle_gasto
                          where idcompra = p_idcompra),
        trim(p_idconcepto)::integer, p_anio, p_idmes, p_glosa, p_cantidad, p_precio, p_descuento,
        p_igv, p_total, p_afecto, p_centro_costo, p_observacion);
    update compras.compra set tipo_registro = '2' where idcompra = p_idcompra;
    return '0';
end $$;
