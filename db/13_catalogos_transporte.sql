-- Banks, carriers, vehicles and vehicle types: clsBanco, clsTransportista, clsVehiculo, clsTipoMovil.

create table banco (
    codigo      varchar(20) primary key,
    nombre      varchar(100) not null,
    estado      varchar(10),
    cod_usuario varchar(20)
);

create table transportista (
    idtransportista serial primary key,
    nombre          varchar(150) not null,
    nro_documento   varchar(20) not null,
    email           varchar(100),
    nro_licencia    varchar(30),
    categoria       varchar(30),
    direccion       varchar(200),
    estado          varchar(10)
);

create table vehiculo (
    codigo      varchar(20) primary key,
    nombre      varchar(100) not null,
    ruc_emp     varchar(20),
    marca       varchar(50),
    placa       varchar(20),
    estado      varchar(10),
    cod_usuario varchar(20)
);

create table tipo_movil (
    codigo      varchar(20) primary key,
    nombre      varchar(100) not null,
    estado      varchar(10),
    cod_usuario varchar(20)
);

create or replace view v_listar_transaportitas as
select idtransportista, nombre, nro_documento, email, nro_licencia, categoria, direccion, estado
from transportista;

-- op 1 inserts, any other op updates. '0' done, '1' the code already exists, '2' no row to update.
create or replace function sp_saveupdatebanco(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from banco where codigo = p_codigo) then
            return '1';
        end if;
        insert into banco (codigo, nombre, estado, cod_usuario) values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    else
        update banco set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '0' deleted, '2' no such bank.
create or replace function sp_deletebanco(p_codigo varchar) returns varchar language plpgsql as $$
begin
    delete from banco where codigo = p_codigo;
    return case when found then '0' else '2' end;
end $$;

-- op 1 inserts (the id comes from the sequence), any other op updates the row p_id.
-- '0' done, '1' another carrier has the document number, '2' no row to update.
create or replace function sp_grabartrasportistas(p_op integer, p_id integer, p_nombre varchar,
    p_nro_documento varchar, p_email varchar, p_nro_licencia varchar, p_categoria varchar,
    p_direccion varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from transportista where nro_documento = p_nro_documento
               and (p_op = 1 or idtransportista <> p_id)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into transportista (nombre, nro_documento, email, nro_licencia, categoria, direccion, estado)
        values (p_nombre, p_nro_documento, p_email, p_nro_licencia, p_categoria, p_direccion, p_estado);
    else
        update transportista set nombre = p_nombre, nro_documento = p_nro_documento, email = p_email,
            nro_licencia = p_nro_licencia, categoria = p_categoria, direccion = p_direccion, estado = p_estado
        where idtransportista = p_id;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- op 1 inserts, any other op updates. '0' done, '1' the code already exists, '2' no row to update.
create or replace function sp_saveupdatevehiculo(p_op integer, p_codigo varchar, p_nombre varchar,
    p_ruc_emp varchar, p_marca varchar, p_placa varchar, p_estado varchar, p_cod_usuario varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from vehiculo where codigo = p_codigo) then
            return '1';
        end if;
        insert into vehiculo (codigo, nombre, ruc_emp, marca, placa, estado, cod_usuario)
        values (p_codigo, p_nombre, p_ruc_emp, p_marca, p_placa, p_estado, p_cod_usuario);
    else
        update vehiculo set nombre = p_nombre, ruc_emp = p_ruc_emp, marca = p_marca, placa = p_placa,
            estado = p_estado, cod_usuario = p_cod_usuario
        where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '0' deleted, '2' no such vehicle.
create or replace function sp_deletevehiculo(p_codigo varchar) returns varchar language plpgsql as $$
begin
    delete from vehiculo where codigo = p_codigo;
    return case when found then '0' else '2' end;
end $$;

-- op 1 inserts, any other op updates. '0' done, '1' the code already exists, '2' no row to update.
create or replace function sp_saveupdatetipomovil(p_op integer, p_codigo varchar, p_nombre varchar,
    p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from tipo_movil where codigo = p_codigo) then
            return '1';
        end if;
        insert into tipo_movil (codigo, nombre, estado, cod_usuario) values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    else
        update tipo_movil set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '0' deleted, '2' no such vehicle type.
create or replace function sp_deletetipomovil(p_codigo varchar) returns varchar language plpgsql as $$
begin
    delete from tipo_movil where codigo = p_codigo;
    return case when found then '0' else '2' end;
end $$;
