-- Sales catalogs: currencies, payment methods, receipt, sale, client and document types, client
-- categories, validity periods and delivery times (the clsMoneda ... clsTiempoEntrega classes).

-- Tables

create table divisa (
    iddivisa    serial primary key,
    nombre      varchar(60) not null,
    abreviatura varchar(10),
    cod_usuario integer
);

create table formapago (
    idformapago    serial primary key,
    nombre         varchar(60) not null,
    cod_usuario    integer,
    estado         boolean,
    predeterminado boolean
);

create table tipcomprobante (
    idtipcomprobante serial primary key,
    nombre           varchar(60) not null,
    abreviatura      varchar(10),
    hcolecta         boolean,
    estado           boolean,
    cod_usuario      integer
);

create table tipventa (
    idtipventa  serial primary key,
    nombre      varchar(60) not null,
    estado      boolean,
    cod_usuario integer
);

create table ventas.tipcliente (
    idtipcliente serial primary key,
    nombre       varchar(60) not null,
    estado       boolean,
    idusuario    integer
);

create table categoriacliente (
    idcategoria serial primary key,
    nombre      varchar(60) not null,
    estado      boolean
);

create table ventas.tipo_documento (
    idtipodocumento serial primary key,
    nombre          varchar(60) not null
);

create table ventas.validez (
    idvalidez   serial primary key,
    descripcion varchar(60) not null
);

create table ventas.tiempo_entrega (
    idtiempoentrega serial primary key,
    dias            integer not null,
    cod_usuario     integer
);

-- Views

create view v_listartipscomprobantes as
    select idtipcomprobante, nombre, abreviatura, hcolecta, estado, cod_usuario from tipcomprobante;

create view ventas.v_validez as
    select idvalidez, descripcion from ventas.validez;

-- Functions

-- op 1 registers, op 2 updates by code; '1' when a row was written, '0' otherwise.
create or replace function sp_saveupdatemoneda(p_op integer, p_codigo integer, p_nombre varchar,
                                               p_abreviatura varchar, p_usuario integer)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into divisa (nombre, abreviatura, cod_usuario) values (p_nombre, p_abreviatura, p_usuario);
        return '1';
    elsif p_op = 2 then
        update divisa set nombre = p_nombre, abreviatura = p_abreviatura, cod_usuario = p_usuario
         where iddivisa = p_codigo;
        if found then
            return '1';
        end if;
    end if;
    return '0';
end $$;

-- '1' deleted (clsMoneda commits only on it), '0' no such currency.
create or replace function sp_deletemoneda(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from divisa where iddivisa = p_codigo::integer;
    return case when found then '1' else '0' end;
end $$;

-- op 1 registers, op 2 updates by code; '1' when a row was written, '0' otherwise.
create or replace function sp_saveupdateformapago(p_op integer, p_codigo integer, p_nombre varchar,
                                                  p_usuario integer, p_estado boolean, p_predeterminado boolean)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into formapago (nombre, cod_usuario, estado, predeterminado)
        values (p_nombre, p_usuario, p_estado, p_predeterminado);
        return '1';
    elsif p_op = 2 then
        update formapago set nombre = p_nombre, cod_usuario = p_usuario, estado = p_estado,
                             predeterminado = p_predeterminado
         where idformapago = p_codigo;
        if found then
            return '1';
        end if;
    end if;
    return '0';
end $$;

-- '1' deleted, '0' no such payment method.
create or replace function sp_deleteformapago(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from formapago where idformapago = p_codigo::integer;
    return case when found then '1' else '0' end;
end $$;

-- op 1 registers, op 2 updates by code; '1' when a row was written, '0' otherwise.
create or replace function sp_saveupdatetipocomprobante(p_op integer, p_codigo integer, p_nombre varchar,
                                                        p_hcolecta boolean, p_estado boolean, p_usuario integer,
                                                        p_abreviatura varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into tipcomprobante (nombre, hcolecta, estado, cod_usuario, abreviatura)
        values (p_nombre, p_hcolecta, p_estado, p_usuario, p_abreviatura);
        return '1';
    elsif p_op = 2 then
        update tipcomprobante set nombre = p_nombre, hcolecta = p_hcolecta, estado = p_estado,
                                  cod_usuario = p_usuario, abreviatura = p_abreviatura
         where idtipcomprobante = p_codigo;
        if found then
            return '1';
        end if;
    end if;
    return '0';
end $$;

-- '1' deleted, '0' no such receipt type.
create or replace function sp_deletetipocomprobante(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from tipcomprobante where idtipcomprobante = p_codigo::integer;
    return case when found then '1' else '0' end;
end $$;

-- op 1 registers, op 2 updates by code; '1' when a row was written, '0' otherwise.
create or replace function sp_saveupdatetipoventa(p_op integer, p_codigo integer, p_nombre varchar,
                                                  p_estado boolean, p_usuario integer)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into tipventa (nombre, estado, cod_usuario) values (p_nombre, p_estado, p_usuario);
        return '1';
    elsif p_op = 2 then
        update tipventa set nombre = p_nombre, estado = p_estado, cod_usuario = p_usuario
         where idtipventa = p_codigo;
        if found then
            return '1';
        end if;
    end if;
    return '0';
end $$;

-- '1' deleted, '0' no such sale type.
create or replace function sp_deletetipoventa(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from tipventa where idtipventa = p_codigo::integer;
    return case when found then '1' else '0' end;
end $$;

-- op 1 registers, op 2 updates by id. '0' saved, '1' the name is already registered,
-- '2' the type to update is not there (clsTipoCliente commits only on '0').
create or replace function sp_saveupdatetipocliente(p_op integer, p_id integer, p_nombre varchar,
                                                    p_estado boolean, p_usuario integer)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from ventas.tipcliente
                where upper(nombre) = upper(p_nombre) and (p_op = 1 or idtipcliente <> p_id)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into ventas.tipcliente (nombre, estado, idusuario) values (p_nombre, p_estado, p_usuario);
        return '0';
    end if;
    update ventas.tipcliente set nombre = p_nombre, estado = p_estado, idusuario = p_usuario
     where idtipcliente = p_id;
    return case when found then '0' else '2' end;
end $$;

-- '0' deleted, '1' a row that refers to the type keeps it, '-1' no such type.
create or replace function sp_deletetipocliente(p_id varchar)
returns varchar language plpgsql as $$
begin
    delete from ventas.tipcliente where idtipcliente = p_id::integer;
    return case when found then '0' else '-1' end;
exception when foreign_key_violation then
    return '1';
end $$;

-- op 1 registers, op 2 updates by code; '1' when a row was written, '0' otherwise.
create or replace function sp_saveupdatecategoriacliente(p_op integer, p_codigo integer, p_nombre varchar,
                                                         p_estado boolean)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into categoriacliente (nombre, estado) values (p_nombre, p_estado);
        return '1';
    elsif p_op = 2 then
        update categoriacliente set nombre = p_nombre, estado = p_estado where idcategoria = p_codigo;
        if found then
            return '1';
        end if;
    end if;
    return '0';
end $$;

-- '1' deleted, '0' no such category.
create or replace function sp_deletecategoriacliente(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from categoriacliente where idcategoria = p_codigo::integer;
    return case when found then '1' else '0' end;
end $$;

-- The caller sends only the op code and the user: op 1 registers the next delivery time, one day
-- longer than the longest one, and answers its id; '0' for any other op.
create or replace function sp_saveupdatetiempoentrega(p_op integer, p_usuario integer)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if p_op = 1 then
        insert into ventas.tiempo_entrega (dias, cod_usuario)
        select coalesce(max(dias), 0) + 1, p_usuario from ventas.tiempo_entrega
        returning idtiempoentrega into v_id;
        return v_id::varchar;
    end if;
    return '0';
end $$;

-- '1' deleted, '0' no such delivery time.
create or replace function sp_deletetiempoentrega(p_id varchar)
returns varchar language plpgsql as $$
begin
    delete from ventas.tiempo_entrega where idtiempoentrega = p_id::integer;
    return case when found then '1' else '0' end;
end $$;
