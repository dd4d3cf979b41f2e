-- Catalogs of operations: concepts (expense types), cash-box types, shifts, movement types, motives,
-- commission, supplier and service types (clsConcepto, clsTipoGasto, clsTipoCaja, clsTurno,
-- clsTipMovimiento, clsMotivo, clsTipoComision, clsTipoProveedor, clsTipoServicio).
-- Save functions: op 1 inserts, op 2 updates; '0' done, '1' the code already exists, '2' no row to update.

create table concepto (
    codigo      varchar primary key,
    nombre      varchar,
    estado      varchar,
    cod_usuario varchar
);

create table tipcaja (
    codigo      varchar primary key,
    nombre      varchar,
    estado      varchar,
    cod_usuario varchar
);

create table turno (
    idturno integer primary key,
    nombre  varchar,
    estado  varchar
);

create table tipmovimiento (
    codigo varchar primary key,
    nombre varchar,
    estado varchar
);

create table motivo (
    codigo      varchar primary key,
    nombre      varchar,
    estado      varchar,
    cod_usuario varchar
);

-- The reason that the guide of a sale taken at the cash desk names (clsMovimientosCaja).
insert into motivo values ('02', 'VENTA', 'A', null);

create table tipo_comision (
    codigo      varchar primary key,
    nombre      varchar,
    estado      varchar,
    cod_usuario varchar
);

create table tipo_proveedor (
    codigo      varchar primary key,
    nombre      varchar,
    estado      varchar,
    cod_usuario varchar
);

create table servicios.tipo_servicio (
    codigo      varchar primary key,
    nombre      varchar,
    estado      varchar,
    cod_usuario varchar,
    gen_informe boolean,
    importe     numeric
);

-- Expense types are the concepts (clsTipoGasto saves and deletes them through the concept functions).
create view operaciones.tipo_gasto as
select codigo, nombre, estado, cod_usuario from concepto;

create view servicios.v_listar_tipo_servicio as
select codigo, nombre, importe, gen_informe, estado from servicios.tipo_servicio;

-- Saves concepts for clsConcepto and expense types for clsTipoGasto; '-1' for any other op.
create or replace function sp_saveupdateconcepto(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from concepto where codigo = p_codigo) then return '1'; end if;
        insert into concepto values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    elsif p_op = 2 then
        update concepto set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

create or replace function sp_deleteconcepto(p_codigo varchar) returns varchar language sql as $$
    delete from concepto where codigo = p_codigo;
    select '0'::varchar;
$$;

create or replace function sp_saveupdatetipocaja(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from tipcaja where codigo = p_codigo) then return '1'; end if;
        insert into tipcaja values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    elsif p_op = 2 then
        update tipcaja set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

-- '1' when a cash box has the type, '2' when there is no such type.
create or replace function sp_deletetipocaja(p_codigo varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from caja where cod_tipcaja = p_codigo) then return '1'; end if;
    delete from tipcaja where codigo = p_codigo;
    if not found then return '2'; end if;
    return '0';
end $$;

create or replace function sp_saveupdatemotivo(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from motivo where codigo = p_codigo) then return '1'; end if;
        insert into motivo values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    elsif p_op = 2 then
        update motivo set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

-- '1' when a guía de remisión or another row has the motive, '2' when a traslado has it, '3' when there is no such motive.
create or replace function sp_deletemotivo(p_codigo varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.guia_remision where idmotivo = p_codigo) then return '1'; end if;
    if exists (select 1 from almacen.transferencia where idmotivo = p_codigo) then return '2'; end if;
    delete from motivo where codigo = p_codigo;
    if not found then return '3'; end if;
    return '0';
exception when foreign_key_violation then
    return '1';
end $$;

create or replace function sp_saveupdatetipocomision(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from tipo_comision where codigo = p_codigo) then return '1'; end if;
        insert into tipo_comision values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    elsif p_op = 2 then
        update tipo_comision set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

create or replace function sp_deletetipocomision(p_codigo varchar) returns varchar language sql as $$
    delete from tipo_comision where codigo = p_codigo;
    select '0'::varchar;
$$;

create or replace function sp_saveupdatetipoproveedor(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from tipo_proveedor where codigo = p_codigo) then return '1'; end if;
        insert into tipo_proveedor values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    elsif p_op = 2 then
        update tipo_proveedor set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

create or replace function sp_deletetipoproveedor(p_codigo varchar) returns varchar language sql as $$
    delete from tipo_proveedor where codigo = p_codigo;
    select '0'::varchar;
$$;

create or replace function sp_saveupdatetiposervicio(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar, p_gen_informe boolean, p_importe numeric)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from servicios.tipo_servicio where codigo = p_codigo) then return '1'; end if;
        insert into servicios.tipo_servicio values (p_codigo, p_nombre, p_estado, p_cod_usuario, p_gen_informe, p_importe);
    elsif p_op = 2 then
        update servicios.tipo_servicio set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario,
            gen_informe = p_gen_informe, importe = p_importe where codigo = p_codigo;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

create or replace function sp_deletetiposervicio(p_codigo varchar) returns varchar language sql as $$
    delete from servicios.tipo_servicio where codigo = p_codigo;
    select '0'::varchar;
$$;
