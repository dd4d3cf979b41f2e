-- Location catalogs (department, province, district, zone) and the small catalogs road type,
-- area and job title: clsDepartamento, clsProvincia, clsDistrito, clsZona, clsTipoVia, clsArea,
-- clsCargo. Save functions take op 1 = insert, 2 = update and answer '0' when done; delete
-- functions take the row's code (the class's getCondicion()).

create table departamento (
    iddpto      varchar(10) primary key,
    nombre      varchar(60) not null,
    cod_usuario varchar(20)
);

create table provincia (
    codigo      varchar(10) primary key,
    cod_dpto    varchar(10) not null references departamento (iddpto),
    nombre      varchar(60) not null,
    cod_usuario varchar(20)
);

create table distrito (
    codigo      varchar(10) primary key,
    cod_prov    varchar(10) not null references provincia (codigo),
    nombre      varchar(60) not null,
    cod_usuario varchar(20)
);

create table zona (
    codigo       varchar(10) primary key,
    cod_distrito varchar(10) not null references distrito (codigo),
    nombre       varchar(60) not null,
    estado       varchar(1),
    cod_usuario  varchar(20)
);

create table tipvia (
    codigo      varchar(10) primary key,
    nombre      varchar(60) not null,
    abv         varchar(10),
    cod_usuario varchar(20)
);

create table area (
    codigo      varchar(10) primary key,
    nombre      varchar(60) not null,
    abv         varchar(10),
    estado      varchar(1),
    fecha       date,
    cod_usuario varchar(20)
);

create table cargo (
    codigo      varchar(10) primary key,
    nombre      varchar(60) not null,
    cod_usuario varchar(20)
);

-- clsProvincia.SeleccionarProvDpto
create view v_listadoprovdpto as
select d.iddpto as cod_dpto, d.nombre as departamento, p.codigo as cod_prov, p.nombre as provincia
from provincia p
join departamento d on d.iddpto = p.cod_dpto;

-- clsDistrito.SeleccionarDptoProvDist
create view v_listadodptoprovdist as
select d.iddpto as cod_dpto, d.nombre as departamento, p.codigo as cod_prov, p.nombre as provincia,
       t.codigo as cod_distrito, t.nombre as distrito
from distrito t
join provincia p on p.codigo = t.cod_prov
join departamento d on d.iddpto = p.cod_dpto;

-- clsProvincia.SeleccionarUbigeo: one row a district, its code and its full place name.
create view v_listubigeo as
select t.codigo as ubigeo, d.nombre || ' - ' || p.nombre || ' - ' || t.nombre as descripcion,
       d.iddpto as cod_dpto, p.codigo as cod_prov
from distrito t
join provincia p on p.codigo = t.cod_prov
join departamento d on d.iddpto = p.cod_dpto;

-- clsZona.SeleccionarDptoProvDistZona
create view v_listadodptoprovdistzona as
select d.iddpto as cod_dpto, d.nombre as departamento, p.codigo as cod_prov, p.nombre as provincia,
       t.codigo as cod_distrito, t.nombre as distrito, z.codigo as cod_zona, z.nombre as zona, z.estado
from zona z
join distrito t on t.codigo = z.cod_distrito
join provincia p on p.codigo = t.cod_prov
join departamento d on d.iddpto = p.cod_dpto;

create or replace function sp_saveupdatedpto(p_op integer, p_iddpto varchar, p_nombre varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into departamento (iddpto, nombre, cod_usuario) values (p_iddpto, p_nombre, p_cod_usuario);
    else
        update departamento set nombre = p_nombre, cod_usuario = p_cod_usuario where iddpto = p_iddpto;
    end if;
    return '0';
end $$;

create or replace function sp_deletedpto(p_iddpto varchar)
returns varchar language plpgsql as $$
begin
    delete from departamento where iddpto = p_iddpto;
    return '0';
end $$;

create or replace function sp_saveupdateprovincia(p_op integer, p_codigo varchar, p_cod_dpto varchar, p_nombre varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into provincia (codigo, cod_dpto, nombre, cod_usuario) values (p_codigo, p_cod_dpto, p_nombre, p_cod_usuario);
    else
        update provincia set cod_dpto = p_cod_dpto, nombre = p_nombre, cod_usuario = p_cod_usuario where codigo = p_codigo;
    end if;
    return '0';
end $$;

create or replace function sp_deleteprovincia(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from provincia where codigo = p_codigo;
    return '0';
end $$;

create or replace function sp_saveupdatedistrito(p_op integer, p_codigo varchar, p_cod_prov varchar, p_nombre varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into distrito (codigo, cod_prov, nombre, cod_usuario) values (p_codigo, p_cod_prov, p_nombre, p_cod_usuario);
    else
        update distrito set cod_prov = p_cod_prov, nombre = p_nombre, cod_usuario = p_cod_usuario where codigo = p_codigo;
    end if;
    return '0';
end $$;

create or replace function sp_deletedistrito(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from distrito where codigo = p_codigo;
    return '0';
end $$;

-- clsZona.Insertar: '0' saved, '1' the code or the name in that district is already registered,
-- '2' the row to update or the district is missing.
create or replace function sp_saveupdatezona(p_op integer, p_codigo varchar, p_cod_distrito varchar, p_nombre varchar, p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from distrito where codigo = p_cod_distrito) then
        return '2';
    end if;
    if exists (select 1 from zona where cod_distrito = p_cod_distrito and upper(nombre) = upper(p_nombre) and codigo <> p_codigo)
       or (p_op = 1 and exists (select 1 from zona where codigo = p_codigo)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into zona (codigo, cod_distrito, nombre, estado, cod_usuario) values (p_codigo, p_cod_distrito, p_nombre, p_estado, p_cod_usuario);
    else
        update zona set cod_distrito = p_cod_distrito, nombre = p_nombre, estado = p_estado, cod_usuario = p_cod_usuario where codigo = p_codigo;
        if not found then
            return '2';
        end if;
    end if;
    return '0';
end $$;

-- clsZona.Eliminar: '0' deleted, '1' rows elsewhere refer to the zone, '2' no such zone.
create or replace function sp_deletezona(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from zona where codigo = p_codigo;
    if not found then
        return '2';
    end if;
    return '0';
exception when foreign_key_violation then
    return '1';
end $$;

create or replace function sp_saveupdatetipovia(p_op integer, p_codigo varchar, p_nombre varchar, p_abv varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into tipvia (codigo, nombre, abv, cod_usuario) values (p_codigo, p_nombre, p_abv, p_cod_usuario);
    else
        update tipvia set nombre = p_nombre, abv = p_abv, cod_usuario = p_cod_usuario where codigo = p_codigo;
    end if;
    return '0';
end $$;

create or replace function sp_deletetipovia(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from tipvia where codigo = p_codigo;
    return '0';
end $$;

create or replace function sp_saveupdatearea(p_op integer, p_codigo varchar, p_nombre varchar, p_abv varchar, p_estado varchar, p_fecha date, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into area (codigo, nombre, abv, estado, fecha, cod_usuario) values (p_codigo, p_nombre, p_abv, p_estado, p_fecha, p_cod_usuario);
    else
        update area set nombre = p_nombre, abv = p_abv, estado = p_estado, fecha = p_fecha, cod_usuario = p_cod_usuario where codigo = p_codigo;
    end if;
    return '0';
end $$;

create or replace function sp_deletearea(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from area where codigo = p_codigo;
    return '0';
end $$;

create or replace function sp_saveupdatecargo(p_op integer, p_codigo varchar, p_nombre varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into cargo (codigo, nombre, cod_usuario) values (p_codigo, p_nombre, p_cod_usuario);
    else
        update cargo set nombre = p_nombre, cod_usuario = p_cod_usuario where codigo = p_codigo;
    end if;
    return '0';
end $$;

create or replace function sp_deletecargo(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from cargo where codigo = p_codigo;
    return '0';
end $$;
