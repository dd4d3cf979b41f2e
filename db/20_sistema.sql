-- System settings and document series: company, branches, stores, IGV, exchange
-- rate, document series, menu items and configuration (milabex.layerdata.sistema,
-- milabex.layerdata.archivo). Codes are the String ids the entity types carry.

-- Core tables (other areas build on them)

-- The company (clsEmpresa: cod_coop, nom_coop, ruc_coop, direccion, rpte_legal).
create table archivo.empresa (
    cod_coop   varchar(10) primary key,
    nom_coop   varchar(150) not null,
    ruc_coop   varchar(11),
    direccion  varchar(200),
    rpte_legal varchar(150),
    estado     varchar(20),
    date_act   date default current_date,
    idusuario  varchar(30)
);

-- The company's branches (clsSucursal).
create table archivo.sucursal (
    idsucursal varchar(10) primary key,
    idempresa  varchar(10) not null references archivo.empresa (cod_coop),
    nombre     varchar(100) not null,
    estado     varchar(20),
    date_act   date default current_date,
    iddistrito varchar(10) references distrito (codigo),
    idusuario  varchar(30)
);

-- The stores of each branch (clsTienda).
create table archivo.tienda (
    idtienda    varchar(10) primary key,
    idsucursal  varchar(10) not null references archivo.sucursal (idsucursal),
    iddistrito  varchar(10) references distrito (codigo),
    nombre      varchar(100) not null,
    direccion   varchar(200),
    observacion varchar(200),
    estado      varchar(20),
    date_act    date default current_date,
    idusuario   varchar(30)
);

-- IGV rates by store; estado '1' is the active rate, '0' a closed one (clsIgv).
create table configuracion.igv (
    iditemigv      serial primary key,
    idtienda       varchar(10) references archivo.tienda (idtienda),
    valor          numeric(6,2) not null,
    fecha_apertura date,
    fecha_cierre   date,
    estado         varchar(1) not null default '1'
);

-- Exchange rate of a currency on a date (clsTipoCambio).
create table operaciones.tipo_cambio (
    idtipocambio   serial primary key,
    fecha          date not null,
    iddivisa       integer not null references divisa (iddivisa),
    compra         numeric(12,4),
    venta          numeric(12,4),
    estado         varchar(20),
    idusuario      varchar(30),
    predeterminado boolean not null default false,
    unique (fecha, iddivisa)
);

-- The transactions (kinds of document) that own series: '20' is the order (pedido).
create table archivo.transaccion (
    idtransaccion varchar(10) primary key,
    nombre        varchar(100) not null
);

-- Series of documents: one correlative per transaction, voucher type, series and store.
-- correlativo is the last number used; the correlative functions answer the next one and
-- archivo.sp_actualiza_correlativo_comprobantes (op 1) advances it when a document is saved.
create table archivo.config_serie (
    idconfigserie    serial primary key,
    idtransaccion    varchar(10) not null,
    idtipcomprobante integer not null references tipcomprobante (idtipcomprobante),
    num_serie        varchar(10) not null,
    correlativo      integer not null default 0,
    impresora        varchar(100),
    serie_impr       varchar(50),
    plantilla        varchar(100),
    idtienda         varchar(10) not null references archivo.tienda (idtienda),
    estado           varchar(20),
    cod_usuario      varchar(30),
    unique (idtransaccion, idtipcomprobante, num_serie, idtienda)
);

-- Service sheet numbers, one counter a month (nort_servicios.isp_gen_nro_ficha).
create table nort_servicios.ficha_correlativo (
    periodo varchar(6) primary key,
    ultimo  integer not null
);

-- Configuration flags (clsConfiguracion.Guardar writes operacion and estado).
create table configuracion.flag_config (
    idconfig    varchar(10) primary key,
    descripcion varchar(150),
    operacion   boolean not null default false,
    estado      boolean not null default false
);

-- The tables that carry flags, and the processes that can be switched.
create table configuracion.flag_tablas (
    idflag      serial primary key,
    tabla       varchar(100) not null,
    descripcion varchar(150),
    estado      boolean not null default true
);

create table configuracion.config_procesos (
    idproceso   varchar(10) primary key,
    descripcion varchar(150),
    estado      boolean not null default false
);

-- System settings with a value (clsConfiguracion.GuardarConfiSistema).
create table configuracion.config_sistema (
    idconfig    varchar(10) primary key,
    descripcion varchar(150),
    operacion   boolean not null default false,
    estado      boolean not null default false,
    valor       varchar(100)
);

-- The working date of each store: opened (estado 'A') and closed (estado 'C').
create table configuracion.fecha_sistema (
    idfechasistema serial primary key,
    idtienda       varchar(10) not null references archivo.tienda (idtienda),
    fecha          date not null default current_date,
    estado         varchar(1) not null default 'A',
    idusuario      varchar(30),
    fecha_apertura timestamp default now(),
    fecha_cierre   timestamp
);

-- Functions. Codes come as strings; an empty string counts as no value.

-- Company (clsEmpresa.Insertar): op 1 inserts (an empty code takes the next number), op 2
-- updates: '0' done, '1' the code or the RUC belongs to another company, '2' no company to update.
create or replace function sp_saveupdateempresa(p_op integer, p_cod_coop varchar, p_nom_coop varchar,
    p_ruc_coop varchar, p_direccion varchar, p_rpte_legal varchar, p_estado varchar,
    p_date_act varchar, p_idusuario varchar) returns varchar language plpgsql as $$
declare
    v_cod varchar := nullif(trim(p_cod_coop), '');
begin
    if p_op = 1 and v_cod is null then
        select (coalesce(max(cod_coop::integer), 0) + 1)::varchar into v_cod
          from archivo.empresa where cod_coop ~ '^[0-9]+$';
    end if;
    if exists (select 1 from archivo.empresa
               where (p_op = 1 and cod_coop = v_cod)
                  or (nullif(p_ruc_coop, '') is not null and ruc_coop = p_ruc_coop and cod_coop <> v_cod)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into archivo.empresa (cod_coop, nom_coop, ruc_coop, direccion, rpte_legal, estado, date_act, idusuario)
        values (v_cod, p_nom_coop, p_ruc_coop, p_direccion, p_rpte_legal, p_estado,
                coalesce(nullif(p_date_act, '')::date, current_date), p_idusuario);
        return '0';
    end if;
    update archivo.empresa set nom_coop = p_nom_coop, ruc_coop = p_ruc_coop, direccion = p_direccion,
           rpte_legal = p_rpte_legal, estado = p_estado,
           date_act = coalesce(nullif(p_date_act, '')::date, current_date), idusuario = p_idusuario
     where p_op = 2 and cod_coop = v_cod;
    return case when found then '0' else '2' end;
end $$;

-- Delete functions take the row's code (the class's getCondicion()): '0' deleted, '1' a branch,
-- store or other row refers to it, '2' no such row.
create or replace function sp_deleteempresa(p_cod_coop varchar)
returns varchar language plpgsql as $$
begin
    delete from archivo.empresa where cod_coop = p_cod_coop;
    return case when found then '0' else '2' end;
exception when foreign_key_violation then
    return '1';
end $$;

-- Branch (clsSucursal.Insertar): op 1 inserts (an empty code takes the next number), op 2
-- updates: '0' done, '1' the code exists or the company already has a branch of that name,
-- '2' no branch to update, '3' no such company.
create or replace function sp_saveupdatesucursal(p_op integer, p_idsucursal varchar, p_idempresa varchar,
    p_nombre varchar, p_estado varchar, p_date_act varchar, p_iddistrito varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare
    v_cod varchar := nullif(trim(p_idsucursal), '');
begin
    if not exists (select 1 from archivo.empresa where cod_coop = p_idempresa) then
        return '3';
    end if;
    if p_op = 1 and v_cod is null then
        select (coalesce(max(idsucursal::integer), 0) + 1)::varchar into v_cod
          from archivo.sucursal where idsucursal ~ '^[0-9]+$';
    end if;
    if exists (select 1 from archivo.sucursal
               where (p_op = 1 and idsucursal = v_cod)
                  or (idempresa = p_idempresa and upper(nombre) = upper(p_nombre) and idsucursal <> v_cod)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into archivo.sucursal (idsucursal, idempresa, nombre, estado, date_act, iddistrito, idusuario)
        values (v_cod, p_idempresa, p_nombre, p_estado, coalesce(nullif(p_date_act, '')::date, current_date),
                nullif(p_iddistrito, ''), p_idusuario);
        return '0';
    end if;
    update archivo.sucursal set idempresa = p_idempresa, nombre = p_nombre, estado = p_estado,
           date_act = coalesce(nullif(p_date_act, '')::date, current_date),
           iddistrito = nullif(p_iddistrito, ''), idusuario = p_idusuario
     where p_op = 2 and idsucursal = v_cod;
    return case when found then '0' else '2' end;
end $$;

create or replace function sp_deletesucursal(p_idsucursal varchar)
returns varchar language plpgsql as $$
begin
    delete from archivo.sucursal where idsucursal = p_idsucursal;
    return case when found then '0' else '2' end;
exception when foreign_key_violation then
    return '1';
end $$;

-- Store (clsTienda.Insertar): op 1 inserts (an empty code takes the next number), op 2 updates:
-- '0' done, '1' the code exists or the branch already has a store of that name, '2' no store to
-- update, '3' no such branch.
create or replace function sp_saveupdatetienda(p_op integer, p_idtienda varchar, p_idsucursal varchar,
    p_iddistrito varchar, p_nombre varchar, p_direccion varchar, p_observacion varchar,
    p_estado varchar, p_date_act varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare
    v_cod varchar := nullif(trim(p_idtienda), '');
begin
    if not exists (select 1 from archivo.sucursal where idsucursal = p_idsucursal) then
        return '3';
    end if;
    if p_op = 1 and v_cod is null then
        select (coalesce(max(idtienda::integer), 0) + 1)::varchar into v_cod
          from archivo.tienda where idtienda ~ '^[0-9]+$';
    end if;
    if exists (select 1 from archivo.tienda
               where (p_op = 1 and idtienda = v_cod)
                  or (idsucursal = p_idsucursal and upper(nombre) = upper(p_nombre) and idtienda <> v_cod)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into archivo.tienda (idtienda, idsucursal, iddistrito, nombre, direccion, observacion, estado, date_act, idusuario)
        values (v_cod, p_idsucursal, nullif(p_iddistrito, ''), p_nombre, p_direccion, p_observacion, p_estado,
                coalesce(nullif(p_date_act, '')::date, current_date), p_idusuario);
        return '0';
    end if;
    update archivo.tienda set idsucursal = p_idsucursal, iddistrito = nullif(p_iddistrito, ''), nombre = p_nombre,
           direccion = p_direccion, observacion = p_observacion, estado = p_estado,
           date_act = coalesce(nullif(p_date_act, '')::date, current_date), idusuario = p_idusuario
     where p_op = 2 and idtienda = v_cod;
    return case when found then '0' else '2' end;
end $$;

create or replace function sp_deletetienda(p_idtienda varchar)
returns varchar language plpgsql as $$
begin
    delete from archivo.tienda where idtienda = p_idtienda;
    return case when found then '0' else '2' end;
exception when foreign_key_violation then
    return '1';
end $$;

-- IGV (clsIgv.GuardaIgv). Op 1 opens a new rate for the store: '-408' while the store still has
-- an active one. Op 2 updates the rate: '-409' no such rate. Op 3 closes it (estado '0', closing
-- date): '-410' it is closed already, '-409' no such rate. '0' done.
create or replace function configuracion.sp_operaciones_igv(p_op integer, p_iditemigv varchar, p_valor varchar,
    p_fecha_apertura varchar, p_fecha_cierre varchar, p_estado varchar, p_idtienda varchar)
returns varchar language plpgsql as $$
declare
    v_estado varchar;
begin
    if p_op = 1 then
        if exists (select 1 from configuracion.igv where idtienda = p_idtienda and estado = '1') then
            return '-408';
        end if;
        insert into configuracion.igv (idtienda, valor, fecha_apertura, fecha_cierre, estado)
        values (p_idtienda, p_valor::numeric, coalesce(nullif(p_fecha_apertura, '')::date, current_date),
                nullif(p_fecha_cierre, '')::date, coalesce(nullif(p_estado, ''), '1'));
        return '0';
    end if;
    select estado into v_estado from configuracion.igv where iditemigv::varchar = p_iditemigv;
    if not found then
        return '-409';
    end if;
    if p_op = 2 then
        update configuracion.igv set valor = p_valor::numeric,
               fecha_apertura = coalesce(nullif(p_fecha_apertura, '')::date, fecha_apertura),
               fecha_cierre = nullif(p_fecha_cierre, '')::date
         where iditemigv::varchar = p_iditemigv;
        return '0';
    end if;
    if p_op = 3 then
        if v_estado = '0' then
            return '-410';
        end if;
        update configuracion.igv set estado = '0',
               fecha_cierre = coalesce(nullif(p_fecha_cierre, '')::date, current_date)
         where iditemigv::varchar = p_iditemigv;
        return '0';
    end if;
    return '-409';
end $$;

-- Exchange rate (clsTipoCambio.GuardaTipoCambio). Op 1 inserts, op 2 updates: '0' done, '-408'
-- the currency has a rate on that date already, '-409' no rate to update.
create or replace function operaciones.sp_operaciones_tipocambio(p_op integer, p_idtipocambio varchar,
    p_fecha varchar, p_iddivisa varchar, p_compra varchar, p_venta varchar, p_estado varchar,
    p_idusuario varchar, p_predeterminado varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from operaciones.tipo_cambio
               where fecha = p_fecha::date and iddivisa = p_iddivisa::integer
                 and (p_op = 1 or idtipocambio::varchar <> p_idtipocambio)) then
        return '-408';
    end if;
    if p_op = 1 then
        insert into operaciones.tipo_cambio (fecha, iddivisa, compra, venta, estado, idusuario, predeterminado)
        values (p_fecha::date, p_iddivisa::integer, nullif(p_compra, '')::numeric, nullif(p_venta, '')::numeric,
                p_estado, p_idusuario, coalesce(nullif(p_predeterminado, '')::boolean, false));
        return '0';
    end if;
    update operaciones.tipo_cambio set fecha = p_fecha::date, iddivisa = p_iddivisa::integer,
           compra = nullif(p_compra, '')::numeric, venta = nullif(p_venta, '')::numeric, estado = p_estado,
           idusuario = p_idusuario, predeterminado = coalesce(nullif(p_predeterminado, '')::boolean, false)
     where p_op = 2 and idtipocambio::varchar = p_idtipocambio;
    return case when found then '0' else '-409' end;
end $$;

-- Series of documents (clsConfigSeries.InsertarConfigSeries). Op 1 inserts, op 2 updates the
-- series of that transaction, voucher type, number and store: '0' done, '-101' the series exists
-- already, '-102' no series to update, '-103' no such voucher type or store.
create or replace function archivo.sp_guardar_seriescomprobantes(p_op integer, p_idtransaccion varchar,
    p_idtipcomprobante varchar, p_num_serie varchar, p_correlativo varchar, p_impresora varchar,
    p_serie_impr varchar, p_plantilla varchar, p_idtienda varchar, p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from tipcomprobante where idtipcomprobante::varchar = p_idtipcomprobante)
       or not exists (select 1 from archivo.tienda where idtienda = p_idtienda) then
        return '-103';
    end if;
    if p_op = 1 then
        if exists (select 1 from archivo.config_serie
                   where idtransaccion = p_idtransaccion and idtipcomprobante::varchar = p_idtipcomprobante
                     and num_serie = p_num_serie and idtienda = p_idtienda) then
            return '-101';
        end if;
        insert into archivo.config_serie (idtransaccion, idtipcomprobante, num_serie, correlativo, impresora,
                                          serie_impr, plantilla, idtienda, estado, cod_usuario)
        values (p_idtransaccion, p_idtipcomprobante::integer, p_num_serie,
                coalesce(nullif(p_correlativo, '')::integer, 0), p_impresora, p_serie_impr, p_plantilla,
                p_idtienda, p_estado, p_cod_usuario);
        return '0';
    end if;
    update archivo.config_serie set correlativo = coalesce(nullif(p_correlativo, '')::integer, correlativo),
           impresora = p_impresora, serie_impr = p_serie_impr, plantilla = p_plantilla, estado = p_estado,
           cod_usuario = p_cod_usuario
     where p_op = 2 and idtransaccion = p_idtransaccion and idtipcomprobante::varchar = p_idtipcomprobante
       and num_serie = p_num_serie and idtienda = p_idtienda;
    return case when found then '0' else '-102' end;
end $$;

-- Changes the state of the series of a transaction and voucher type
-- (clsConfigSeries.EliminarConfigSeries sends the transaction in the place of the old cash box):
-- '0' done, '1' no such series.
create or replace function archivo.sp_updateestadoconfigseries(p_idtransaccion varchar,
    p_idtipcomprobante varchar, p_estado varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    update archivo.config_serie set estado = p_estado, cod_usuario = p_cod_usuario
     where idtransaccion = p_idtransaccion and idtipcomprobante::varchar = p_idtipcomprobante;
    return case when found then '0' else '1' end;
end $$;

-- The next number of a series, eight digits (the last number used plus one), or '-1' when the
-- series is not configured. Without a store it takes the first store that has the series.
create or replace function archivo.sp_correlativo_comprobantesgen(p_idtransaccion varchar,
    p_idtipcomprobante varchar, p_serie varchar, p_idtienda varchar)
returns varchar language plpgsql as $$
declare
    v_num integer;
begin
    select correlativo + 1 into v_num from archivo.config_serie
     where idtransaccion = p_idtransaccion and idtipcomprobante::varchar = p_idtipcomprobante
       and num_serie = p_serie and (p_idtienda is null or idtienda = p_idtienda)
     order by idtienda limit 1;
    return coalesce(lpad(v_num::varchar, 8, '0'), '-1');
end $$;

create or replace function archivo.sp_correlativocomprobante(p_idtransaccion varchar,
    p_idtipcomprobante varchar, p_serie varchar)
returns varchar language plpgsql as $$
begin
    return archivo.sp_correlativo_comprobantesgen(p_idtransaccion, p_idtipcomprobante, p_serie, null);
end $$;

-- Called by every area after saving a document: op 1 advances the series by one, op 2 sets its
-- last number to p_numero. '0' done, '1' the series is not configured for that store.
create or replace function archivo.sp_actualiza_correlativo_comprobantes(p_op integer, p_idtransaccion varchar,
    p_idtipcomprobante varchar, p_serie varchar, p_idtienda varchar, p_numero varchar)
returns varchar language plpgsql as $$
begin
    update archivo.config_serie
       set correlativo = case when p_op = 2 then p_numero::integer else correlativo + 1 end
     where p_op in (1, 2) and idtransaccion = p_idtransaccion and idtipcomprobante::varchar = p_idtipcomprobante
       and num_serie = p_serie and idtienda = p_idtienda;
    return case when found then '0' else '1' end;
end $$;

-- The next service sheet number of the month of p_fecha: yyyymm and four digits.
create or replace function nort_servicios.isp_gen_nro_ficha(p_fecha varchar)
returns varchar language plpgsql as $$
declare
    v_periodo varchar := to_char(coalesce(nullif(p_fecha, '')::date, current_date), 'YYYYMM');
    v_num integer;
begin
    insert into nort_servicios.ficha_correlativo (periodo, ultimo) values (v_periodo, 1)
    on conflict (periodo) do update set ultimo = nort_servicios.ficha_correlativo.ultimo + 1
    returning ultimo into v_num;
    return v_periodo || lpad(v_num::varchar, 4, '0');
end $$;

-- Settings (clsConfiguracion.Guardar / GuardarConfiSistema): '1' saved, '0' no such setting.
create or replace function configuracion.config_parametros(p_idconfig varchar, p_operacion boolean,
    p_estado boolean) returns varchar language plpgsql as $$
begin
    update configuracion.flag_config set operacion = p_operacion, estado = p_estado where idconfig = p_idconfig;
    return case when found then '1' else '0' end;
end $$;

create or replace function configuracion.config_parametros_sistena(p_idconfig varchar, p_operacion boolean,
    p_estado boolean, p_valor varchar) returns varchar language plpgsql as $$
begin
    update configuracion.config_sistema set operacion = p_operacion, estado = p_estado, valor = p_valor
     where idconfig = p_idconfig;
    return case when found then '1' else '0' end;
end $$;

-- The working date of a store (clsConfiguracion). Op 1 opens today's date: '0,id', or '1,...'
-- when the store has an open date already. Op 2 sets the state of date p_idfechasistema ('C'
-- closes it and stamps the closing time): '0', or '2,...' when there is no such date.
create or replace function configuracion.sp_apertura_fecha_sistema(p_op integer, p_idfechasistema integer,
    p_estado varchar, p_idusuario varchar, p_idtienda varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    if p_op = 1 then
        if exists (select 1 from configuracion.fecha_sistema where idtienda = p_idtienda and estado = 'A') then
            return '1,La tienda tiene una fecha abierta';
        end if;
        insert into configuracion.fecha_sistema (idtienda, estado, idusuario)
        values (p_idtienda, 'A', p_idusuario) returning idfechasistema into v_id;
        return '0,' || v_id;
    end if;
    update configuracion.fecha_sistema
       set estado = p_estado, idusuario = p_idusuario,
           fecha_cierre = case when p_estado = 'C' then now() else fecha_cierre end
     where p_op = 2 and idfechasistema = p_idfechasistema;
    return case when found then '0' else '2,No existe la fecha del sistema' end;
end $$;

-- Number in words: 1234.5 gives 'MIL DOSCIENTOS TREINTA Y CUATRO CON 50/100'.
create or replace function fu_numero_letras(p_monto varchar)
returns varchar language plpgsql as $$
declare
    u varchar[] := array['UNO','DOS','TRES','CUATRO','CINCO','SEIS','SIETE','OCHO','NUEVE','DIEZ',
        'ONCE','DOCE','TRECE','CATORCE','QUINCE','DIECISEIS','DIECISIETE','DIECIOCHO','DIECINUEVE','VEINTE',
        'VEINTIUNO','VEINTIDOS','VEINTITRES','VEINTICUATRO','VEINTICINCO','VEINTISEIS','VEINTISIETE',
        'VEINTIOCHO','VEINTINUEVE'];
    d varchar[] := array['DIEZ','VEINTE','TREINTA','CUARENTA','CINCUENTA','SESENTA','SETENTA','OCHENTA','NOVENTA'];
    c varchar[] := array['CIENTO','DOSCIENTOS','TRESCIENTOS','CUATROCIENTOS','QUINIENTOS','SEISCIENTOS',
        'SETECIENTOS','OCHOCIENTOS','NOVECIENTOS'];
    v_monto numeric := round(abs(p_monto::numeric), 2);
    v_ent bigint := trunc(v_monto);
    v_cent integer := ((v_monto - trunc(v_monto)) * 100)::integer;
    v_grupo integer;
    v_txt varchar;
    v_res varchar := '';
    i integer;
begin
    for i in reverse 3..0 loop
        v_grupo := (v_ent / (1000::bigint ^ i)::bigint) % 1000;
        continue when v_grupo = 0;
        if v_grupo = 100 then
            v_txt := 'CIEN';
        else
            v_txt := coalesce(c[v_grupo / 100], '');
            if v_grupo % 100 between 1 and 29 then
                v_txt := v_txt || ' ' || u[v_grupo % 100];
            elsif v_grupo % 100 >= 30 then
                v_txt := v_txt || ' ' || d[(v_grupo % 100) / 10]
                      || case when v_grupo % 10 > 0 then ' Y ' || u[v_grupo % 10] else '' end;
            end if;
        end if;
        v_txt := trim(v_txt);
        if i > 0 then
            v_txt := regexp_replace(v_txt, 'UNO$', 'UN');
        end if;
        v_res := v_res || ' ' || case
            when i = 0 then v_txt
            when i = 1 and v_grupo = 1 then 'MIL'
            when i = 1 then v_txt || ' MIL'
            when i = 2 and v_grupo = 1 then 'UN MILLON'
            when i = 2 then v_txt || ' MILLONES'
            when v_grupo = 1 then 'MIL MILLONES'
            else v_txt || ' MIL MILLONES' end;
    end loop;
    if v_ent = 0 then
        v_res := 'CERO';
    end if;
    return trim(v_res) || ' CON ' || lpad(v_cent::varchar, 2, '0') || '/100';
end $$;

create or replace function convertnumletras(p_importe varchar)
returns varchar language plpgsql as $$
begin
    return fu_numero_letras(p_importe);
end $$;

-- Menu items (clsItemMenu.Insertar) in seguridad.item, keyed by the menu's name: op 1
-- inserts, op 2 updates: '0' done, '1' the menu exists already, '2' no such menu.
create or replace function sp_registrar_menus(p_op integer, p_menu varchar, p_descripcion varchar,
    p_menu_item boolean, p_item_orden varchar, p_fk_codmenu varchar, p_evento varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from seguridad.item where menu = p_menu) then
            return '1';
        end if;
        insert into seguridad.item (menu, descripcion, menu_item, item_orden, fk_codmenu, evento)
        values (p_menu, p_descripcion, coalesce(p_menu_item, false), nullif(p_item_orden, '')::integer,
                nullif(p_fk_codmenu, '')::integer, p_evento);
        return '0';
    end if;
    update seguridad.item set descripcion = p_descripcion, menu_item = coalesce(p_menu_item, false),
           item_orden = nullif(p_item_orden, '')::integer, fk_codmenu = nullif(p_fk_codmenu, '')::integer,
           evento = p_evento
     where p_op = 2 and menu = p_menu;
    return case when found then '0' else '2' end;
end $$;

-- A user's permission on an item (clsItemMenu.InsertarPermisos): op 1 gives it (or sets its
-- state), any other op takes it away. '0' done, '1' the user or the item is missing.
create or replace function seguridad.sp_permisos(p_op integer, p_cod_user varchar, p_fecha_creacion varchar,
    p_item varchar, p_idmenu varchar, p_estado boolean)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from seguridad.usuario where idusuario::varchar = p_cod_user)
       or not exists (select 1 from seguridad.item where item::varchar = p_item) then
        return '1';
    end if;
    if p_op = 1 then
        insert into seguridad.permiso (idusuario, item, idmenu, estado, fecha_creacion)
        values (p_cod_user::integer, p_item::integer, nullif(p_idmenu, '')::integer, coalesce(p_estado, true),
                coalesce(nullif(p_fecha_creacion, '')::date, current_date))
        on conflict (idusuario, item) do update set idmenu = excluded.idmenu, estado = excluded.estado;
    else
        delete from seguridad.permiso where idusuario = p_cod_user::integer and item = p_item::integer;
    end if;
    return '0';
end $$;

-- Deletes the rows a condition names, in the tables the security jobs send: permissions
-- ('seguridad.permiso' or 'permisos': clsItemMenu, clsPermisos) and users ('usuarios':
-- clsUsuario, clsTipoUsuario; their permissions go with them). The condition is read, not run:
-- a user id, or "where idusuario = N", for permissions optionally "and item = M".
-- '0' deleted, '1' another table or a condition of another form, '2' nothing to delete.
create or replace function sp_eliminar(p_tabla varchar, p_condicion varchar)
returns varchar language plpgsql as $$
declare
    m text[] := regexp_match(p_condicion,
        '^\s*(?:(?:where\s+)?idusuario\s*=\s*)?''?(\d+)''?(?:\s+and\s+item\s*=\s*''?(\d+)''?)?\s*;?\s*$', 'i');
begin
    if m is null then
        return '1';
    elsif lower(p_tabla) in ('seguridad.permiso', 'permisos', 'permiso') then
        delete from seguridad.permiso where idusuario = m[1]::integer and (m[2] is null or item = m[2]::integer);
    elsif lower(p_tabla) in ('usuarios', 'seguridad.usuario') and m[2] is null then
        delete from seguridad.usuario where idusuario = m[1]::integer;
    else
        return '1';
    end if;
    return case when found then '0' else '2' end;
end $$;

-- A phone number of the company agenda (agenda_empresa), of a supplier, client, carrier,
-- contact or store. Op 1 inserts, op 2 updates p_idagendaempresa. '0' done, '-12' no such
-- supplier, '-10' the number is registered already, '-11' no such agenda row.
create or replace function archivo.sp_guargar_agenda_epresa(p_op integer, p_idagendaempresa varchar,
    p_numero varchar, p_estado varchar, p_idtienda varchar, p_tipo_com varchar, p_idcliente varchar,
    p_idtransportista varchar, p_idproveedor varchar, p_cod_representante varchar, p_idtipomovil varchar)
returns varchar language plpgsql as $$
begin
    if nullif(p_idproveedor, '') is not null
       and not exists (select 1 from proveedor where cod_proveedor = p_idproveedor) then
        return '-12';
    end if;
    if exists (select 1 from agenda_empresa where telefono = p_numero
               and (p_op = 1 or idagendaempresa::varchar <> p_idagendaempresa)) then
        return '-10';
    end if;
    if p_op = 1 then
        insert into agenda_empresa (telefono, estado, cod_tienda, tipo_com, cod_cliente, cod_transportista,
                                    cod_proveedor, cod_representante, cod_tipo_movil)
        values (p_numero, p_estado, nullif(p_idtienda, ''), p_tipo_com, nullif(p_idcliente, '')::integer,
                nullif(p_idtransportista, '')::integer, nullif(p_idproveedor, ''),
                nullif(p_cod_representante, '')::integer, nullif(p_idtipomovil, ''));
        return '0';
    end if;
    update agenda_empresa set telefono = p_numero, estado = p_estado, cod_tienda = nullif(p_idtienda, ''),
           tipo_com = p_tipo_com, cod_cliente = nullif(p_idcliente, '')::integer,
           cod_transportista = nullif(p_idtransportista, '')::integer, cod_proveedor = nullif(p_idproveedor, ''),
           cod_representante = nullif(p_cod_representante, '')::integer, cod_tipo_movil = nullif(p_idtipomovil, '')
     where p_op = 2 and idagendaempresa::varchar = p_idagendaempresa;
    return case when found then '0' else '-11' end;
end $$;

-- The cash desks of a store (caja), in a cursor named by the caller
-- (clsConfiguracion.listar_cajas_tienda sends 'otrocursor' and the store's code).
create or replace function ventas.listar_cajas_tienda(p_cursor varchar, p_idtienda varchar)
returns refcursor language plpgsql as $$
declare
    c refcursor := p_cursor;
begin
    open c for
        select idcaja, nombre, cod_tipcaja, iddivisa, estado, cod_tienda
          from caja where cod_tienda = p_idtienda order by idcaja;
    return c;
end $$;
