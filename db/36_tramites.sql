-- Procedures (tramites) of the units sold: processes and their costs, the tramites of each process,
-- prerequisites and the requirements met by each product series, the tramitaciones of each series,
-- plates and deliveries (clsProcesos).

-- Tables

create table tramites.proceso (
    idproc        serial primary key,
    nombre        varchar(100) not null unique,
    estado        varchar(10),
    importe_total numeric(12,2) default 0,
    idusuario     varchar(30)
);

create table tramites.tramite (
    idtramite serial primary key,
    nombre    varchar(100) not null,
    estado    varchar(10),
    idproc    integer references tramites.proceso,
    idusuario varchar(30),
    unique (idproc, nombre)
);

create table tramites.prerequisito (
    idprerequisito serial primary key,
    nombre         varchar(100) not null unique,
    estado         boolean default true,
    idusuario      varchar(30)
);

-- The requirements of a tramite met for a product series (idserie), by round (correl).
create table tramites.requisito (
    idprerequisito integer not null references tramites.prerequisito,
    idserie        integer not null,
    idtramite      integer not null references tramites.tramite,
    correl         integer not null default 1,
    estado         boolean default false,
    observaciones  varchar(250),
    idusuario      varchar(30),
    fecha          date default current_date,
    primary key (idprerequisito, idserie, idtramite, correl)
);

-- The tramite state of each product series: observations, plate, state of the series.
create table tramites.serie_tramite (
    idserie       integer primary key,
    estado        varchar(20),
    observaciones varchar(250),
    nro_placa     varchar(20),
    fec_placa     date,
    estado_serie  varchar(20)
);

-- The tramitaciones of each series: a tramite sent and received, by round (correl).
create table tramites.proceso_tramite (
    idtramite     integer not null references tramites.tramite,
    idserie       integer not null,
    correl        integer not null,
    fec_envio     date,
    estado        boolean default false,
    idusuario     varchar(30),
    observaciones varchar(250),
    fec_recepcion date,
    fec_registro  date default current_date,
    eliminado     boolean default false,
    idtienda      varchar(10),
    primary key (idtramite, idserie, correl)
);

-- What was handed to the customer for a series (plate, card...): one row a process.
create table tramites.entrega (
    idserie       integer not null,
    idproc        integer not null references tramites.proceso,
    idtienda      varchar(10),
    fec_entrega   date default current_date,
    idusuario     varchar(30),
    observaciones varchar(250),
    estado        varchar(10),
    primary key (idserie, idproc)
);

-- Functions
-- The save functions answer '0' when saved, '1' when the row is already registered, '2' when the
-- row to update is missing; the delete and state functions '0' when done, '1' when nothing changed.

create or replace function tramites.sp_grabara_procesos(
    p_op integer, p_idproc varchar, p_nombre varchar, p_estado varchar, p_idusuario varchar,
    p_importe_total varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from tramites.proceso where nombre = p_nombre
               and idproc is distinct from p_idproc::integer) then
        return '1';
    end if;
    if p_op = 1 then
        insert into tramites.proceso (nombre, estado, idusuario, importe_total)
        values (p_nombre, p_estado, p_idusuario, coalesce(p_importe_total::numeric, 0));
        return '0';
    end if;
    update tramites.proceso set nombre = p_nombre, estado = p_estado, idusuario = p_idusuario,
        importe_total = coalesce(p_importe_total::numeric, 0)
    where idproc = p_idproc::integer;
    return case when found then '0' else '2' end;
end $$;

create or replace function tramites.sp_grabar_procesos_tramites(
    p_op integer, p_idtramite varchar, p_nombre varchar, p_estado varchar, p_idproc varchar,
    p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from tramites.tramite where nombre = p_nombre and idproc = p_idproc::integer
               and idtramite is distinct from p_idtramite::integer) then
        return '1';
    end if;
    if p_op = 1 then
        insert into tramites.tramite (nombre, estado, idproc, idusuario)
        values (p_nombre, p_estado, p_idproc::integer, p_idusuario);
        return '0';
    end if;
    update tramites.tramite set nombre = p_nombre, estado = p_estado, idproc = p_idproc::integer,
        idusuario = p_idusuario
    where idtramite = p_idtramite::integer;
    return case when found then '0' else '2' end;
end $$;

-- p_id is the idprerequisito to update (clsProcesos sends it as IdProc).
create or replace function tramites.sp_grabara_prerquisitos(
    p_op integer, p_id varchar, p_nombre varchar, p_estado boolean, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from tramites.prerequisito where nombre = p_nombre
               and idprerequisito is distinct from p_id::integer) then
        return '1';
    end if;
    if p_op = 1 then
        insert into tramites.prerequisito (nombre, estado, idusuario)
        values (p_nombre, coalesce(p_estado, true), p_idusuario);
        return '0';
    end if;
    update tramites.prerequisito set nombre = p_nombre, estado = coalesce(p_estado, estado),
        idusuario = p_idusuario
    where idprerequisito = p_id::integer;
    return case when found then '0' else '2' end;
end $$;

create or replace function tramites.sp_grabarrequisitos(
    p_op integer, p_idprerequisito varchar, p_idserie varchar, p_idtramite varchar, p_estado boolean,
    p_observaciones varchar, p_idusuario varchar, p_fecha varchar, p_correl varchar)
returns varchar language plpgsql as $$
declare
    v_correl integer := coalesce(p_correl::integer, 1);
begin
    if p_op = 1 then
        if exists (select 1 from tramites.requisito where idprerequisito = p_idprerequisito::integer
                   and idserie = p_idserie::integer and idtramite = p_idtramite::integer
                   and correl = v_correl) then
            return '1';
        end if;
        insert into tramites.requisito (idprerequisito, idserie, idtramite, correl, estado,
            observaciones, idusuario, fecha)
        values (p_idprerequisito::integer, p_idserie::integer, p_idtramite::integer, v_correl,
            coalesce(p_estado, false), p_observaciones, p_idusuario, coalesce(p_fecha::date, current_date));
        return '0';
    end if;
    update tramites.requisito set estado = coalesce(p_estado, false), observaciones = p_observaciones,
        idusuario = p_idusuario, fecha = coalesce(p_fecha::date, fecha)
    where idprerequisito = p_idprerequisito::integer and idserie = p_idserie::integer
      and idtramite = p_idtramite::integer and correl = v_correl;
    return case when found then '0' else '2' end;
end $$;

create or replace function tramites.sp_eliminar_prequisito_tramite(
    p_idprerequisito varchar, p_idserie varchar, p_idtramite varchar, p_correl varchar)
returns varchar language plpgsql as $$
begin
    delete from tramites.requisito where idprerequisito = p_idprerequisito::integer
      and idserie = p_idserie::integer and idtramite = p_idtramite::integer
      and correl = coalesce(p_correl::integer, 1);
    return case when found then '0' else '1' end;
end $$;

-- A new tramitación without correl takes the next one of its tramite and series, and opens the
-- series' tramite record.
create or replace function tramites.sp_grabar_procesos_tramitess(
    p_op integer, p_idtramite varchar, p_fec_envio varchar, p_estado boolean, p_idserie varchar,
    p_idusuario varchar, p_observaciones varchar, p_fec_recepcion varchar, p_fec_registro varchar,
    p_eliminado boolean, p_correl varchar, p_idtienda varchar)
returns varchar language plpgsql as $$
declare
    v_correl integer := p_correl::integer;
begin
    if p_op = 1 then
        if v_correl is null then
            select coalesce(max(correl), 0) + 1 into v_correl from tramites.proceso_tramite
            where idtramite = p_idtramite::integer and idserie = p_idserie::integer;
        elsif exists (select 1 from tramites.proceso_tramite where idtramite = p_idtramite::integer
                      and idserie = p_idserie::integer and correl = v_correl) then
            return '1';
        end if;
        insert into tramites.proceso_tramite (idtramite, idserie, correl, fec_envio, estado, idusuario,
            observaciones, fec_recepcion, fec_registro, eliminado, idtienda)
        values (p_idtramite::integer, p_idserie::integer, v_correl, p_fec_envio::date,
            coalesce(p_estado, false), p_idusuario, p_observaciones, p_fec_recepcion::date,
            coalesce(p_fec_registro::date, current_date), coalesce(p_eliminado, false),
            p_idtienda);
        insert into tramites.serie_tramite (idserie, estado) values (p_idserie::integer, 'P')
        on conflict (idserie) do nothing;
        return '0';
    end if;
    update tramites.proceso_tramite set fec_envio = p_fec_envio::date, estado = coalesce(p_estado, false),
        idusuario = p_idusuario, observaciones = p_observaciones, fec_recepcion = p_fec_recepcion::date,
        fec_registro = coalesce(p_fec_registro::date, fec_registro), eliminado = coalesce(p_eliminado, false),
        idtienda = p_idtienda
    where idtramite = p_idtramite::integer and idserie = p_idserie::integer and correl = v_correl;
    return case when found then '0' else '2' end;
end $$;

create or replace function tramites.sp_eliminar_proceso_tramitaciones(
    p_idtramite varchar, p_idserie varchar, p_correl varchar)
returns varchar language plpgsql as $$
begin
    delete from tramites.proceso_tramite where idtramite = p_idtramite::integer
      and idserie = p_idserie::integer and correl = p_correl::integer;
    return case when found then '0' else '1' end;
end $$;

create or replace function tramites.sp_realizarobservacionestramites(
    p_idserie varchar, p_observaciones varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    update tramites.serie_tramite set observaciones = p_observaciones, estado = p_estado
    where idserie = p_idserie::integer;
    return case when found then '0' else '1' end;
end $$;

create or replace function tramites.sp_grabar_nro_placa(p_idserie varchar, p_fecha varchar, p_numero varchar)
returns varchar language plpgsql as $$
begin
    update tramites.serie_tramite set nro_placa = p_numero, fec_placa = coalesce(p_fecha::date, current_date)
    where idserie = p_idserie::integer;
    return case when found then '0' else '1' end;
end $$;

create or replace function tramites.sp_realizar_entrega(
    p_idserie varchar, p_idproc varchar, p_fec_entrega varchar, p_idtienda varchar, p_idusuario varchar,
    p_observaciones varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from tramites.entrega where idserie = p_idserie::integer
               and idproc = p_idproc::integer) then
        return '1';
    end if;
    insert into tramites.entrega (idserie, idproc, idtienda, fec_entrega, idusuario, observaciones, estado)
    values (p_idserie::integer, p_idproc::integer, p_idtienda,
        coalesce(p_fec_entrega::date, current_date), p_idusuario, p_observaciones, p_estado);
    return '0';
end $$;

create or replace function tramites.sp_realizarestado_serie(p_idserie varchar, p_estado_serie varchar)
returns varchar language plpgsql as $$
begin
    update tramites.serie_tramite set estado_serie = p_estado_serie where idserie = p_idserie::integer;
    return case when found then '0' else '1' end;
end $$;

create or replace function tramites.sp_elimita_proc_entregas(p_idserie varchar, p_idproc varchar, p_idtienda varchar)
returns varchar language plpgsql as $$
begin
    delete from tramites.entrega where idserie = p_idserie::integer and idproc = p_idproc::integer
      and idtienda is not distinct from p_idtienda;
    return case when found then '0' else '1' end;
end $$;
