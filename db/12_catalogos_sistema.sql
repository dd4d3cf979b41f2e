-- Economic activities, lines of business and general tables
-- (clsActividad, clsActivEconomica, clsRubro, clsTablas, clsTablasGen).

-- Tables

create table atividad_economica (
    idactividad serial primary key,
    nombre      varchar(150) not null,
    estado      varchar(20),
    idusuario   varchar(30)
);

create table rubro (
    codigo      serial primary key,
    nombre      varchar(100) not null,
    cod_usuario varchar(30)
);

-- The general tables (their kinds), and the items of each.
create table tablas (
    idgenerico integer primary key,
    nombre     varchar(100) not null
);

create table tablas_generales (
    idgenerico  integer not null references tablas,
    correlativo integer not null,
    nombre      varchar(150) not null,
    estado      varchar(20),
    primary key (idgenerico, correlativo)
);

-- Views

create view v_listar_actividad_economica as
select idactividad, nombre, estado
from atividad_economica;

create view v_listadotablas as
select g.idgenerico, t.nombre as tabla, g.correlativo, g.nombre, g.estado
from tablas_generales g
join tablas t on t.idgenerico = g.idgenerico;

create view v_listar_tablas as
select idgenerico, correlativo, nombre, estado
from tablas_generales;

-- Functions

-- Op 1 inserts, op 2 updates: '0' done, '1' the name already exists, '2' the row to update is missing.
create or replace function sp_grabara_actvidad_economica(p_op integer, p_id varchar, p_nombre varchar,
                                                         p_estado varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from atividad_economica
               where nombre = p_nombre and (p_op = 1 or idactividad::text <> p_id)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into atividad_economica (nombre, estado, idusuario) values (p_nombre, p_estado, p_idusuario);
        return '0';
    end if;
    update atividad_economica set nombre = p_nombre, estado = p_estado, idusuario = p_idusuario
    where p_op = 2 and idactividad::text = p_id;
    return case when found then '0' else '2' end;
end $$;

-- '0' deleted, '1' a row elsewhere refers to it, '2' no such row.
create or replace function sp_deleteactividadeconomiaca(p_id varchar)
returns varchar language plpgsql as $$
begin
    delete from atividad_economica where idactividad::text = p_id;
    return case when found then '0' else '2' end;
exception when foreign_key_violation then
    return '1';
end $$;

-- Op 1 inserts, op 2 updates: '0' done, '1' the name already exists, '2' the row to update is missing.
create or replace function sp_saveupdaterubro(p_op integer, p_codigo varchar, p_nombre varchar,
                                              p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from rubro where nombre = p_nombre and (p_op = 1 or codigo::text <> p_codigo)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into rubro (nombre, cod_usuario) values (p_nombre, p_cod_usuario);
        return '0';
    end if;
    update rubro set nombre = p_nombre, cod_usuario = p_cod_usuario
    where p_op = 2 and codigo::text = p_codigo;
    return case when found then '0' else '2' end;
end $$;

-- '0' deleted, '2' no such row.
create or replace function sp_deleterubro(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from rubro where codigo::text = p_codigo;
    return case when found then '0' else '2' end;
end $$;

-- Op 1 adds an item to the table with the next correlativo, op 2 updates the item: '0' done,
-- '1' the name already belongs to that table, '2' the table or the item is missing.
create or replace function sp_grabar_tablasgenerales(p_op integer, p_idgenerico integer, p_correlativo integer,
                                                     p_nombre varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from tablas where idgenerico = p_idgenerico) then
        return '2';
    end if;
    if exists (select 1 from tablas_generales
               where idgenerico = p_idgenerico and nombre = p_nombre
                 and (p_op = 1 or correlativo <> p_correlativo)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into tablas_generales (idgenerico, correlativo, nombre, estado)
        select p_idgenerico, coalesce(max(correlativo), 0) + 1, p_nombre, p_estado
        from tablas_generales where idgenerico = p_idgenerico;
        return '0';
    end if;
    update tablas_generales set nombre = p_nombre, estado = p_estado
    where p_op = 2 and idgenerico = p_idgenerico and correlativo = p_correlativo;
    return case when found then '0' else '2' end;
end $$;
