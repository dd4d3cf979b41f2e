-- Product catalogs: groups, subgroups, brands, masks, units of measure, colours, sizes, warranties
-- (clsGrupo, clsSubGrupo, clsMarca, clsMaskara, clsUnidadMedida, clsColor, clsTalla, clsGarantia).
-- Save functions: op 1 inserts, any other op updates; they answer '0' done, '1' the code already
-- exists, '2' no row to update. Delete functions take the row's code. The callers' in-use codes
-- for products, services and quotations (marca '1'/'2', subgrupo '2', unidad de medida, garantia
-- '1') wait for those tables; the group's subgroups are checked here.

create table grupo (
    codigo      varchar(10) primary key,
    nombre      varchar(100),
    estado      varchar(1),
    cod_usuario varchar(20)
);

create table subgrupo (
    cod_subgrupo varchar(10) primary key,
    cod_grupo    varchar(10),
    nombre       varchar(100),
    estado       varchar(1),
    cod_usuario  varchar(20)
);

create table marca (
    codigo      varchar(10) primary key,
    nombre      varchar(100),
    estado      varchar(1),
    cod_usuario varchar(20)
);

create table maskara (
    codigo      varchar(10) primary key,
    nombre      varchar(100),
    estado      varchar(1),
    cod_usuario varchar(20)
);

create table almacen.unidad_medida (
    codigo       varchar(3) primary key,
    nombre       varchar(60),
    equivalencia numeric(20,6),
    abv          varchar(10),
    estado       varchar(1),
    cod_usuario  varchar(20)
);

create table almacen.color (
    codigo varchar(10) primary key,
    nombre varchar(60)
);

create table almacen.talla (
    codigo varchar(10) primary key,
    nombre varchar(60)
);

create table garantia (
    codigo      varchar(10) primary key,
    tiempo      integer,
    descripcion varchar(100),
    estado      varchar(1),
    cod_usuario varchar(20)
);

create view v_listadosubgrupo as
select s.cod_subgrupo, s.nombre, s.cod_grupo, g.nombre as grupo, s.estado
from subgrupo s left join grupo g on g.codigo = s.cod_grupo;

create view almacen.v_listar_grupo as
select codigo, nombre, estado from grupo;

create view almacen.v_listar_unimed as
select codigo, nombre, abv, equivalencia, estado from almacen.unidad_medida;

create view v_garantiatotal as
select codigo, descripcion, tiempo, estado from garantia;

-- The warranties a quotation offers.
create view v_garantia as
select codigo, descripcion, tiempo from garantia;

create or replace function sp_saveupdategrupo(p_op integer, p_codigo varchar, p_nombre varchar,
        p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from grupo where codigo = p_codigo) then
            return '1';
        end if;
        insert into grupo values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    else
        update grupo set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario
        where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '1' when subgroups or products belong to the group, '2' when there is no such group.
create or replace function sp_deletegrupo(p_codigo varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from subgrupo where cod_grupo = p_codigo) then
        return '1';
    end if;
    delete from grupo where codigo = p_codigo;
    return case when found then '0' else '2' end;
exception when foreign_key_violation then
    return '1';
end $$;

create or replace function sp_saveupdatesubgrupo(p_op integer, p_cod_subgrupo varchar, p_cod_grupo varchar,
        p_nombre varchar, p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from subgrupo where cod_subgrupo = p_cod_subgrupo) then
            return '1';
        end if;
        insert into subgrupo values (p_cod_subgrupo, p_cod_grupo, p_nombre, p_estado, p_cod_usuario);
    else
        update subgrupo set cod_grupo = p_cod_grupo, nombre = p_nombre, estado = p_estado,
            cod_usuario = p_cod_usuario
        where cod_subgrupo = p_cod_subgrupo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '1' when there is no such subgroup.
create or replace function sp_deletesubgrupo(p_cod_subgrupo varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.producto where cod_subgrupo = p_cod_subgrupo) then
        return '2';
    end if;
    delete from subgrupo where cod_subgrupo = p_cod_subgrupo;
    return case when found then '0' else '1' end;
end $$;

create or replace function sp_saveupdatemarca(p_op integer, p_codigo varchar, p_nombre varchar,
        p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from marca where codigo = p_codigo) then
            return '1';
        end if;
        insert into marca values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    else
        update marca set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario
        where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '3' when there is no such brand.
create or replace function sp_deletemarca(p_codigo varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.producto where cod_marca = p_codigo) then
        return '1';
    end if;
    delete from marca where codigo = p_codigo;
    return case when found then '0' else '3' end;
end $$;

create or replace function sp_saveupdatemaskara(p_op integer, p_codigo varchar, p_nombre varchar,
        p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from maskara where codigo = p_codigo) then
            return '1';
        end if;
        insert into maskara values (p_codigo, p_nombre, p_estado, p_cod_usuario);
    else
        update maskara set nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario
        where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '2' when there is no such mask.
create or replace function sp_deletemaskara(p_codigo varchar) returns varchar language plpgsql as $$
begin
    delete from maskara where codigo = p_codigo;
    return case when found then '0' else '2' end;
end $$;

create or replace function sp_saveupdateunidadmedida(p_op integer, p_codigo varchar, p_nombre varchar,
        p_equivalencia numeric, p_abv varchar, p_estado varchar, p_cod_usuario varchar)
        returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from almacen.unidad_medida where codigo = p_codigo) then
            return '1';
        end if;
        insert into almacen.unidad_medida
        values (p_codigo, p_nombre, p_equivalencia, p_abv, p_estado, p_cod_usuario);
    else
        update almacen.unidad_medida set nombre = p_nombre, equivalencia = p_equivalencia, abv = p_abv,
            estado = p_estado, cod_usuario = p_cod_usuario
        where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '1' when rows elsewhere use the unit, '2' when there is no such unit.
create or replace function sp_deleteunidadmedida(p_codigo varchar) returns varchar language plpgsql as $$
begin
    delete from almacen.unidad_medida where codigo = p_codigo;
    return case when found then '0' else '2' end;
exception when foreign_key_violation then
    return '1';
end $$;

create or replace function sp_saveupdategarantia(p_op integer, p_codigo varchar, p_tiempo integer,
        p_descripcion varchar, p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from garantia where codigo = p_codigo) then
            return '1';
        end if;
        insert into garantia values (p_codigo, p_tiempo, p_descripcion, p_estado, p_cod_usuario);
    else
        update garantia set tiempo = p_tiempo, descripcion = p_descripcion, estado = p_estado,
            cod_usuario = p_cod_usuario
        where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- '1' when a quotation has the warranty, '2' when there is no such warranty.
create or replace function sp_deletegarantia(p_codigo varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from ventas.cotizacion where idgarantia = p_codigo) then
        return '1';
    end if;
    delete from garantia where codigo = p_codigo;
    return case when found then '0' else '2' end;
end $$;
