-- Service area: appointments (citas) and their requirements, warranties (garantias) and
-- their follow-ups, the catalogs of faults, solutions, jobs and inventory items, and the service
-- documents.

-- A date sent as text, as dd/mm/yyyy or yyyy-mm-dd; empty text is no date.
create or replace function servicios.fecha(p varchar) returns date language plpgsql immutable as $$
begin
    if p is null or trim(p) = '' then return null; end if;
    if p like '%/%' then return to_date(p, 'DD/MM/YYYY'); end if;
    return p::date;
end $$;

-- Citas (clsCitas.Grabar): the header, and one requirement per detail row.
create table servicios.cita (
    idcita                      serial primary key,
    idtienda                    varchar(10),
    placa                       varchar(20),
    modelo                      varchar(100),
    fecha_emision               date,
    libro_servicio              varchar(10),
    fec_servicio_anterior       date,
    km_serv_anterior            varchar(20),
    recomendacion_serv_anterior varchar(250),
    tipo_servicio_anterior      varchar(100),
    idtipo_servicio             varchar references servicios.tipo_servicio (codigo),
    fec_inicio_problema         date,
    frecuencia_problemas        varchar(100),
    lugar_problemas             varchar(100),
    otros_problemas             varchar(250),
    detalle_problema            varchar(500),
    fec_recepcion               date,
    hora_recepcion              varchar(10),
    ingresa_cliente             varchar(10),
    recoge_empresa              varchar(10),
    fec_entrega                 date,
    hora_entrega                varchar(10),
    entrega_en_taller           varchar(10),
    entrega_en_casa             varchar(10),
    estado                      varchar(10),
    idruta                      varchar(10),
    idcliente                   integer,
    iddircliente                integer,
    observaciones               varchar(500),
    serie_comprobante           varchar(10),
    correlativo                 varchar(20),
    idtipcomprobante            varchar(10),
    idtransaccion               varchar(10)
);

create table servicios.requerimiento (
    idrequerimiento serial primary key,
    idcita          integer not null references servicios.cita,
    idtienda        varchar(10),
    idcategoria     varchar(20),
    descripcion     varchar(250),
    fecha_emision   date,
    idpersonal      varchar(10),
    cantidad        numeric(12,2),
    idusuario       varchar(30)
);

-- Op 1 inserts and answers '0<idcita>;<idtienda>[' (the caller cuts the keys out of it); op 2
-- updates the cita and clears its requirements, which the caller writes again, and answers '0';
-- '-6' when the cita does not exist.
create or replace function servicios.sp_grabar_citas(
    p_op integer, p_idcita varchar, p_placa varchar, p_modelo varchar, p_fecha_emision varchar,
    p_libro_servicio varchar, p_fec_servicio_anterior varchar, p_km_serv_anterior varchar,
    p_recomendacion varchar, p_tipo_servicio_anterior varchar, p_idtipo_servicio varchar,
    p_fec_inicio_problema varchar, p_frecuencia varchar, p_lugar varchar, p_otros varchar,
    p_detalle varchar, p_fec_recepcion varchar, p_hora_recepcion varchar, p_ingresa_cliente varchar,
    p_recoge_empresa varchar, p_fec_entrega varchar, p_hora_entrega varchar, p_en_taller varchar,
    p_en_casa varchar, p_idtienda varchar, p_estado varchar, p_idruta varchar, p_idcliente varchar,
    p_iddircliente varchar, p_observaciones varchar, p_serie varchar, p_correlativo varchar,
    p_idtipcomprobante varchar, p_idtransaccion varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if p_op = 1 then
        insert into servicios.cita (idtienda, placa, modelo, fecha_emision, libro_servicio,
            fec_servicio_anterior, km_serv_anterior, recomendacion_serv_anterior, tipo_servicio_anterior,
            idtipo_servicio, fec_inicio_problema, frecuencia_problemas, lugar_problemas, otros_problemas,
            detalle_problema, fec_recepcion, hora_recepcion, ingresa_cliente, recoge_empresa, fec_entrega,
            hora_entrega, entrega_en_taller, entrega_en_casa, estado, idruta, idcliente, iddircliente,
            observaciones, serie_comprobante, correlativo, idtipcomprobante, idtransaccion)
        values (p_idtienda, p_placa, p_modelo, servicios.fecha(p_fecha_emision), p_libro_servicio,
            servicios.fecha(p_fec_servicio_anterior), p_km_serv_anterior, p_recomendacion,
            p_tipo_servicio_anterior, nullif(p_idtipo_servicio, ''), servicios.fecha(p_fec_inicio_problema),
            p_frecuencia, p_lugar, p_otros, p_detalle, servicios.fecha(p_fec_recepcion), p_hora_recepcion,
            p_ingresa_cliente, p_recoge_empresa, servicios.fecha(p_fec_entrega), p_hora_entrega,
            p_en_taller, p_en_casa, p_estado, nullif(p_idruta, ''), nullif(p_idcliente, '')::integer,
            nullif(p_iddircliente, '')::integer, p_observaciones, p_serie, p_correlativo,
            p_idtipcomprobante, p_idtransaccion)
        returning idcita into v_id;
        return '0' || v_id || ';' || coalesce(p_idtienda, '') || '[';
    end if;
    update servicios.cita set placa = p_placa, modelo = p_modelo, fecha_emision = servicios.fecha(p_fecha_emision),
        libro_servicio = p_libro_servicio, fec_servicio_anterior = servicios.fecha(p_fec_servicio_anterior),
        km_serv_anterior = p_km_serv_anterior, recomendacion_serv_anterior = p_recomendacion,
        tipo_servicio_anterior = p_tipo_servicio_anterior, idtipo_servicio = nullif(p_idtipo_servicio, ''),
        fec_inicio_problema = servicios.fecha(p_fec_inicio_problema), frecuencia_problemas = p_frecuencia,
        lugar_problemas = p_lugar, otros_problemas = p_otros, detalle_problema = p_detalle,
        fec_recepcion = servicios.fecha(p_fec_recepcion), hora_recepcion = p_hora_recepcion,
        ingresa_cliente = p_ingresa_cliente, recoge_empresa = p_recoge_empresa,
        fec_entrega = servicios.fecha(p_fec_entrega), hora_entrega = p_hora_entrega,
        entrega_en_taller = p_en_taller, entrega_en_casa = p_en_casa, estado = p_estado,
        idruta = nullif(p_idruta, ''), idcliente = nullif(p_idcliente, '')::integer,
        iddircliente = nullif(p_iddircliente, '')::integer, observaciones = p_observaciones,
        serie_comprobante = p_serie, correlativo = p_correlativo, idtipcomprobante = p_idtipcomprobante,
        idtransaccion = p_idtransaccion
    where idcita = p_idcita::integer and idtienda is not distinct from p_idtienda;
    if not found then return '-6'; end if;
    delete from servicios.requerimiento where idcita = p_idcita::integer;
    return '0';
end $$;

-- One requirement of a cita: '0', '-6' when the cita does not exist, '-8' on bad data.
create or replace function servicios.sp_grabar_requerimeinto(
    p_op integer, p_idcategoria varchar, p_descripcion varchar, p_fecha_emision varchar,
    p_idpersonal varchar, p_cantidad varchar, p_idcita varchar, p_idtienda varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from servicios.cita where idcita = p_idcita::integer
                   and idtienda is not distinct from p_idtienda) then
        return '-6';
    end if;
    insert into servicios.requerimiento (idcita, idtienda, idcategoria, descripcion, fecha_emision,
        idpersonal, cantidad, idusuario)
    values (p_idcita::integer, p_idtienda, p_idcategoria, p_descripcion, servicios.fecha(p_fecha_emision),
        nullif(p_idpersonal, ''), p_cantidad::numeric, p_idusuario);
    return '0';
exception when data_exception then
    return '-8';
end $$;

-- Warranties (clsGarantias): the header of a warranty claim on a product, and its follow-ups.
create table servicios.garantia (
    idgarantia  serial primary key,
    idtienda    varchar(10),
    fecha       date default current_date,
    idcliente   integer,
    idproducto  varchar(20),
    serie       varchar(60),
    descripcion varchar(500),
    estado      varchar(10),
    idusuario   varchar(30)
);

create table servicios.gestion_garantia (
    idgarantia  integer not null references servicios.garantia,
    iddetalle   integer not null,
    idtienda    varchar(10),
    fec_proceso date,
    gestion     varchar(500),
    idusuario   varchar(30),
    primary key (idgarantia, iddetalle)
);

-- Op 1 inserts, op 2 updates; answers '0,<idgarantia>,<idtienda>'. '-2' when an open warranty
-- of the same product and series exists (op 1), '-1' when the warranty to update is missing.
create or replace function servicios.isp_grabar_garantia(
    p_op integer, p_idgarantia integer, p_idtienda varchar, p_fecha varchar, p_idcliente varchar,
    p_idproducto varchar, p_serie varchar, p_descripcion varchar, p_estado varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if p_op = 1 then
        if exists (select 1 from servicios.garantia where idproducto = p_idproducto
                   and serie = p_serie and estado is distinct from 'C') then
            return '-2';
        end if;
        insert into servicios.garantia (idtienda, fecha, idcliente, idproducto, serie, descripcion, estado, idusuario)
        values (p_idtienda, coalesce(servicios.fecha(p_fecha), current_date), nullif(p_idcliente, '')::integer,
                p_idproducto, p_serie, p_descripcion, p_estado, p_idusuario)
        returning idgarantia into v_id;
    else
        update servicios.garantia set fecha = coalesce(servicios.fecha(p_fecha), fecha),
            idcliente = nullif(p_idcliente, '')::integer, idproducto = p_idproducto, serie = p_serie,
            descripcion = p_descripcion, estado = p_estado, idusuario = p_idusuario
        where idgarantia = p_idgarantia
        returning idgarantia into v_id;
        if v_id is null then return '-1'; end if;
    end if;
    return '0,' || v_id || ',' || coalesce(p_idtienda, '');
end $$;

-- One follow-up (gestion) of a warranty, numbered iddetalle within it: op 1 inserts ('-2' when
-- that number is taken), op 2 updates it or adds it; '-1' when the warranty does not exist. It
-- answers '0,<idgarantia>,<idtienda>' like the header: GrabarComponente reads the keys of the
-- last reply for each next row.
create or replace function servicios.isp_grbar_gestion_servicio(
    p_op integer, p_idgarantia integer, p_idtienda varchar, p_iddetalle integer, p_fec_proceso varchar,
    p_gestion varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from servicios.garantia where idgarantia = p_idgarantia) then
        return '-1';
    end if;
    if p_op = 1 and exists (select 1 from servicios.gestion_garantia
                            where idgarantia = p_idgarantia and iddetalle = p_iddetalle) then
        return '-2';
    end if;
    insert into servicios.gestion_garantia (idgarantia, iddetalle, idtienda, fec_proceso, gestion, idusuario)
    values (p_idgarantia, p_iddetalle, p_idtienda, servicios.fecha(p_fec_proceso), p_gestion, p_idusuario)
    on conflict (idgarantia, iddetalle) do update set idtienda = excluded.idtienda,
        fec_proceso = excluded.fec_proceso, gestion = excluded.gestion, idusuario = excluded.idusuario;
    return '0,' || p_idgarantia || ',' || coalesce(p_idtienda, '');
end $$;

-- Faults (clsServicios.Grabar) and their solutions (clsSoluciones.Grabar): op 1 inserts, op 2
-- updates; '-10' when another row has the same name, '-20' when the row (or its fault) is missing.
create table servicios.falla (
    idfalla   serial primary key,
    nombre    varchar(200) not null,
    estado    varchar(10),
    idusuario varchar(30),
    fecha     timestamp default now()
);

create table servicios.solucion (
    idsolucion serial primary key,
    idfalla    integer not null references servicios.falla,
    nombre     varchar(200) not null,
    estado     varchar(10),
    idusuario  varchar(30),
    fecha      timestamp default now()
);

create or replace function servicios.sp_grabar_fallas(
    p_op integer, p_idfalla varchar, p_nombre varchar, p_estado varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from servicios.falla where upper(nombre) = upper(p_nombre)
               and (p_op = 1 or idfalla <> p_idfalla::integer)) then
        return '-10';
    end if;
    if p_op = 1 then
        insert into servicios.falla (nombre, estado, idusuario) values (p_nombre, p_estado, p_idusuario);
        return '0';
    end if;
    update servicios.falla set nombre = p_nombre, estado = p_estado, idusuario = p_idusuario
    where idfalla = p_idfalla::integer;
    if not found then return '-20'; end if;
    return '0';
end $$;

create or replace function servicios.sp_grabar_soluciones(
    p_op integer, p_idsolucion varchar, p_idfalla varchar, p_estado varchar, p_nombre varchar,
    p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from servicios.falla where idfalla = p_idfalla::integer) then
        return '-20';
    end if;
    if exists (select 1 from servicios.solucion where idfalla = p_idfalla::integer
               and upper(nombre) = upper(p_nombre) and (p_op = 1 or idsolucion <> p_idsolucion::integer)) then
        return '-10';
    end if;
    if p_op = 1 then
        insert into servicios.solucion (idfalla, nombre, estado, idusuario)
        values (p_idfalla::integer, p_nombre, p_estado, p_idusuario);
        return '0';
    end if;
    update servicios.solucion set idfalla = p_idfalla::integer, nombre = p_nombre, estado = p_estado,
        idusuario = p_idusuario
    where idsolucion = p_idsolucion::integer;
    if not found then return '-20'; end if;
    return '0';
end $$;

-- Catalogs of the jobs done in a service (servicios.trabajos) and of the items checked in when a
-- product comes in (servicios.inv_producto): op 1 inserts ('-30' when the name exists), op 2
-- updates ('-20' when missing).
create table servicios.trabajos (
    idtrabajo serial primary key,
    nombre    varchar(200) not null,
    estado    varchar(10)
);

create table servicios.inv_producto (
    idinv  serial primary key,
    nombre varchar(200) not null,
    estado varchar(10)
);

create or replace function servicios.sp_grabar_trabajos(
    p_op integer, p_idtrabajo varchar, p_nombre varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from servicios.trabajos where upper(nombre) = upper(p_nombre)
               and (p_op = 1 or idtrabajo <> p_idtrabajo::integer)) then
        return '-30';
    end if;
    if p_op = 1 then
        insert into servicios.trabajos (nombre, estado) values (p_nombre, p_estado);
        return '0';
    end if;
    update servicios.trabajos set nombre = p_nombre, estado = p_estado where idtrabajo = p_idtrabajo::integer;
    if not found then return '-20'; end if;
    return '0';
end $$;

create or replace function servicios.sp_grabar_inventario_serv(
    p_op integer, p_idinv varchar, p_nombre varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from servicios.inv_producto where upper(nombre) = upper(p_nombre)
               and (p_op = 1 or idinv <> p_idinv::integer)) then
        return '-30';
    end if;
    if p_op = 1 then
        insert into servicios.inv_producto (nombre, estado) values (p_nombre, p_estado);
        return '0';
    end if;
    update servicios.inv_producto set nombre = p_nombre, estado = p_estado where idinv = p_idinv::integer;
    if not found then return '-20'; end if;
    return '0';
end $$;

-- Priorities and operation states of a service (listed by clsServicios).
create table servicios.prioridad (
    idprioridad varchar(2) primary key,
    nombre      varchar(50) not null
);
insert into servicios.prioridad values ('1', 'ALTA'), ('2', 'MEDIA'), ('3', 'BAJA');

create table servicios.estado_operacion (
    idestado varchar(2) primary key,
    nombre   varchar(50) not null
);
insert into servicios.estado_operacion values ('P', 'PENDIENTE'), ('E', 'EN PROCESO'), ('T', 'TERMINADO'),
    ('D', 'ENTREGADO'), ('A', 'ANULADO');

-- Service documents (clsServicios.GrabarServicio): the header, keyed by year, month and number
-- within the month; one line per product brought in, with its states, its inventory of items
-- checked in, the jobs to do and its parts; and the order that bills it.
create table servicios.servicio (
    anio              varchar(4) not null,
    mes               varchar(2) not null,
    idservicio        integer not null,
    seriedoc          varchar(10),
    numero            varchar(20),
    fecha             date default current_date,
    garantia          varchar(10),
    estado            varchar(10),
    idtipo_servicio   varchar references servicios.tipo_servicio (codigo),
    idpersonal        varchar(10),
    idtipodoc         varchar(10),
    idprioridad       varchar(2) references servicios.prioridad,
    subtotal          numeric(12,2) default 0,
    igv               numeric(12,2) default 0,
    total             numeric(12,2) default 0,
    idestado          varchar(2) references servicios.estado_operacion,
    idruta            varchar(10),
    idcliente         integer,
    acuenta           numeric(12,2) default 0,
    iddircliente      integer,
    anulado           varchar(1) default 'N',
    idcita            integer,
    idtienda_cita     varchar(10),
    idtienda          varchar(10),
    iddivisa          integer,
    idtipocambio      varchar(10),
    m_o_revision      numeric(12,2) default 0,
    m_o_mecanica      numeric(12,2) default 0,
    serv_tercer       numeric(12,2) default 0,
    otros_m_o         numeric(12,2) default 0,
    tot_accesorios    numeric(12,2) default 0,
    tot_repuestos     numeric(12,2) default 0,
    tot_lubricante    numeric(12,2) default 0,
    tot_otros         numeric(12,2) default 0,
    usuario_encargado varchar(100),
    dni_usuario       varchar(20),
    tlf_usuario       varchar(30),
    observaciones     varchar(500),
    fec_terminado     timestamp,
    primary key (anio, mes, idservicio)
);

-- A line of a service. The columns follow the positions GrabarServicio sends from the screen's
-- detail model (its column number in brackets); v_listar_detalle_servicio gives them back in that
-- layout.
create table servicios.det_servicio (
    anio              varchar(4) not null,
    mes               varchar(2) not null,
    idservicio        integer not null,
    iddetalle         integer not null,
    idproducto        varchar(20),   -- [1]
    descripcion       varchar(250),  -- [2]
    precio            numeric(12,2), -- [3]
    serie             varchar(60),   -- [5]
    cantidad          numeric(12,2), -- [6]
    marca             varchar(60),   -- [7]
    modelo            varchar(60),   -- [8]
    color             varchar(60),   -- [9]
    idfalla           varchar(10),   -- [10]
    fec_recepcion     varchar(20),   -- [11]
    fec_prevista      varchar(20),   -- [12] date the line is due
    hora_prevista     varchar(10),   -- [13]
    falla             varchar(500),  -- [14]
    observaciones     varchar(500),  -- [15]
    nro_item          integer,       -- [16]
    accesorios        varchar(500),  -- [19]
    idpersonal        varchar(10),   -- [20] technician
    idtipo_servicio   varchar(10),   -- [25]
    idprioridad       integer,       -- [26]
    idestado          varchar(2),    -- [27]
    garantia          varchar(10),   -- [28]
    nro_informe       varchar(20),   -- [29]
    idusuario         varchar(30),   -- [30]
    estado            varchar(10),
    fec_terminado     varchar(20),
    fecha_entrega     varchar(20),
    serv_garantia     varchar(10),
    entregado_por     varchar(100),
    informe           varchar(1000),
    primary key (anio, mes, idservicio, iddetalle),
    foreign key (anio, mes, idservicio) references servicios.servicio
);

create table servicios.estado_det_servicio (
    anio       varchar(4) not null,
    mes        varchar(2) not null,
    idservicio integer not null,
    iddetalle  integer not null,
    idestado   varchar(2) not null,
    fecha      timestamp default now(),
    idusuario  varchar(30),
    flag       varchar(1),
    primary key (anio, mes, idservicio, iddetalle, idestado),
    foreign key (anio, mes, idservicio, iddetalle) references servicios.det_servicio
);

create table servicios.inventario_servicio (
    anio        varchar(4) not null,
    mes         varchar(2) not null,
    idservicio  integer not null,
    iddetalle   integer not null,
    idinv       integer not null references servicios.inv_producto,
    estado      varchar(20),
    observacion varchar(250),
    primary key (anio, mes, idservicio, iddetalle, idinv),
    foreign key (anio, mes, idservicio, iddetalle) references servicios.det_servicio
);

create table servicios.trabajo_servicio (
    anio       varchar(4) not null,
    mes        varchar(2) not null,
    idservicio integer not null,
    iddetalle  integer not null,
    idtrabajo  integer not null references servicios.trabajos,
    estado     varchar(10),
    primary key (anio, mes, idservicio, iddetalle, idtrabajo),
    foreign key (anio, mes, idservicio, iddetalle) references servicios.det_servicio
);

create table servicios.componente_detalle (
    idcomponente serial primary key,
    anio         varchar(4) not null,
    mes          varchar(2) not null,
    idservicio   integer not null,
    iddetalle    integer not null,
    nombre       varchar(200),
    cantidad     numeric(12,2),
    estado       varchar(10),
    foreign key (anio, mes, idservicio, iddetalle) references servicios.det_servicio
);

create table servicios.servicio_pedido (
    anio       varchar(4) not null,
    mes        varchar(2) not null,
    idservicio integer not null,
    idpedido   varchar(20) not null,
    idconcepto varchar(10),
    idtienda   varchar(10),
    serv_ped   varchar(10),
    primary key (anio, mes, idservicio, idpedido),
    foreign key (anio, mes, idservicio) references servicios.servicio
);

-- The next service number of a year and month.
create or replace function servicios.sp_generarcorrelativoservicios(p_anio varchar, p_mes varchar)
returns varchar language plpgsql as $$
begin
    return (select coalesce(max(idservicio), 0) + 1 from servicios.servicio where anio = p_anio and mes = p_mes)::varchar;
end $$;

-- Op 1 inserts under the year and month sent (or those of the date) and the next number, and
-- answers '0<anio>;<mes>[<idservicio>'; op 2 updates the service of those keys ('-1' when missing).
create or replace function servicios.sp_grabarservicios(
    p_op integer, p_idservicio varchar, p_seriedoc varchar, p_numero varchar, p_fecha varchar,
    p_garantia varchar, p_estado varchar, p_idtipo_servicio varchar, p_idpersonal varchar,
    p_idtipodoc varchar, p_idprioridad integer, p_subtotal double precision, p_igv double precision,
    p_total double precision, p_idestado varchar, p_idruta varchar, p_idcliente varchar,
    p_acuenta double precision, p_iddircliente varchar, p_anio varchar, p_mes varchar, p_anulado varchar,
    p_idcita varchar, p_idtienda_cita varchar, p_idtienda varchar, p_iddivisa integer,
    p_idtipocambio varchar, p_m_o_revision double precision, p_m_o_mecanica double precision,
    p_serv_tercer double precision, p_otros_m_o double precision, p_tot_accesorios double precision,
    p_tot_repuestos double precision, p_tot_lubricante double precision, p_tot_otros double precision,
    p_usuario_encargado varchar, p_dni_usuario varchar, p_tlf_usuario varchar)
returns varchar language plpgsql as $$
declare
    v_fecha date := coalesce(servicios.fecha(p_fecha), current_date);
    v_anio varchar := coalesce(nullif(p_anio, ''), to_char(v_fecha, 'YYYY'));
    v_mes varchar := coalesce(nullif(p_mes, ''), to_char(v_fecha, 'MM'));
    v_id integer;
begin
    if p_op = 1 then
        v_id := servicios.sp_generarcorrelativoservicios(v_anio, v_mes)::integer;
        insert into servicios.servicio (anio, mes, idservicio) values (v_anio, v_mes, v_id);
    else
        v_id := p_idservicio::integer;
        if not exists (select 1 from servicios.servicio where anio = v_anio and mes = v_mes and idservicio = v_id) then
            return '-1';
        end if;
    end if;
    update servicios.servicio set seriedoc = p_seriedoc, numero = p_numero, fecha = v_fecha,
        garantia = p_garantia, estado = p_estado, idtipo_servicio = nullif(p_idtipo_servicio, ''),
        idpersonal = p_idpersonal, idtipodoc = p_idtipodoc, idprioridad = p_idprioridad::varchar,
        subtotal = p_subtotal, igv = p_igv, total = p_total, idestado = nullif(p_idestado, ''),
        idruta = nullif(p_idruta, ''), idcliente = nullif(p_idcliente, '')::integer, acuenta = p_acuenta,
        iddircliente = nullif(p_iddircliente, '')::integer, anulado = coalesce(nullif(p_anulado, ''), 'N'),
        idcita = nullif(p_idcita, '')::integer, idtienda_cita = p_idtienda_cita, idtienda = p_idtienda,
        iddivisa = p_iddivisa, idtipocambio = p_idtipocambio, m_o_revision = p_m_o_revision,
        m_o_mecanica = p_m_o_mecanica, serv_tercer = p_serv_tercer, otros_m_o = p_otros_m_o,
        tot_accesorios = p_tot_accesorios, tot_repuestos = p_tot_repuestos,
        tot_lubricante = p_tot_lubricante, tot_otros = p_tot_otros,
        usuario_encargado = p_usuario_encargado, dni_usuario = p_dni_usuario, tlf_usuario = p_tlf_usuario
    where anio = v_anio and mes = v_mes and idservicio = v_id;
    if p_op = 1 then
        return '0' || v_anio || ';' || v_mes || '[' || v_id;
    end if;
    return '0';
end $$;

-- A line of a service: a new line ([4] = 'A') is added under the next number, another one is
-- updated by its number ([23]). Answers '0;<anio>;<mes>;<idservicio>;<iddetalle>', '-1' when the
-- service or the line does not exist.
create or replace function servicios.sp_grabar_detalle_servicios(
    p_op integer, p_anio varchar, p_mes varchar, p_idservicio varchar, p_iddetalle varchar,
    p_idproducto varchar, p_x7 varchar, p_cantidad varchar, p_nro_item integer, p_x10 varchar,
    p_idproducto2 varchar, p_serie varchar, p_marca varchar, p_modelo varchar, p_x15 varchar,
    p_estado varchar, p_fec_recepcion varchar, p_fec_prevista varchar, p_hora_prevista varchar,
    p_falla varchar, p_observaciones varchar, p_accesorios varchar, p_precio double precision,
    p_x24 varchar, p_descripcion varchar, p_x26 varchar, p_color varchar, p_idpersonal varchar,
    p_idfalla varchar, p_idtipo_servicio varchar, p_idprioridad integer, p_idestado varchar,
    p_garantia varchar, p_nro_informe varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare v_serv integer := p_idservicio::integer; v_det integer;
begin
    if not exists (select 1 from servicios.servicio where anio = p_anio and mes = p_mes and idservicio = v_serv) then
        return '-1';
    end if;
    if upper(p_estado) = 'A' then
        select coalesce(max(iddetalle), 0) + 1 into v_det from servicios.det_servicio
        where anio = p_anio and mes = p_mes and idservicio = v_serv;
        insert into servicios.det_servicio (anio, mes, idservicio, iddetalle) values (p_anio, p_mes, v_serv, v_det);
    else
        v_det := nullif(p_iddetalle, '')::integer;
        if not exists (select 1 from servicios.det_servicio where anio = p_anio and mes = p_mes
                       and idservicio = v_serv and iddetalle = v_det) then
            return '-1';
        end if;
    end if;
    update servicios.det_servicio set idproducto = p_idproducto, descripcion = p_descripcion,
        precio = p_precio, serie = p_serie, cantidad = nullif(p_cantidad, '')::numeric, marca = p_marca,
        modelo = p_modelo, color = p_color, idfalla = p_idfalla, fec_recepcion = p_fec_recepcion,
        fec_prevista = p_fec_prevista, hora_prevista = p_hora_prevista, falla = p_falla,
        observaciones = p_observaciones, nro_item = p_nro_item, accesorios = p_accesorios,
        idpersonal = p_idpersonal, idtipo_servicio = p_idtipo_servicio, idprioridad = p_idprioridad,
        idestado = p_idestado, garantia = p_garantia, nro_informe = p_nro_informe, idusuario = p_idusuario
    where anio = p_anio and mes = p_mes and idservicio = v_serv and iddetalle = v_det;
    return '0;' || p_anio || ';' || p_mes || ';' || v_serv || ';' || v_det;
end $$;

-- The same without the user (GrabarServicio_cliente), answering in the form that caller cuts:
-- '0<anio>;<mes>[<idservicio>(<iddetalle>', or '-1;;[(' when the service or the line does not exist.
create or replace function servicios.sp_grabar_detalle_servicios(
    p_op integer, p_anio varchar, p_mes varchar, p_idservicio varchar, p_iddetalle varchar,
    p_idproducto varchar, p_x7 varchar, p_cantidad varchar, p_nro_item integer, p_x10 varchar,
    p_idproducto2 varchar, p_serie varchar, p_marca varchar, p_modelo varchar, p_x15 varchar,
    p_estado varchar, p_fec_recepcion varchar, p_fec_prevista varchar, p_hora_prevista varchar,
    p_falla varchar, p_observaciones varchar, p_accesorios varchar, p_precio double precision,
    p_x24 varchar, p_descripcion varchar, p_x26 varchar, p_color varchar, p_idpersonal varchar,
    p_idfalla varchar, p_idtipo_servicio varchar, p_idprioridad integer, p_idestado varchar,
    p_garantia varchar, p_nro_informe varchar)
returns varchar language plpgsql as $$
declare r text[];
begin
    r := string_to_array(servicios.sp_grabar_detalle_servicios(p_op, p_anio, p_mes, p_idservicio, p_iddetalle,
        p_idproducto, p_x7, p_cantidad, p_nro_item, p_x10, p_idproducto2, p_serie, p_marca, p_modelo, p_x15,
        p_estado, p_fec_recepcion, p_fec_prevista, p_hora_prevista, p_falla, p_observaciones, p_accesorios,
        p_precio, p_x24, p_descripcion, p_x26, p_color, p_idpersonal, p_idfalla, p_idtipo_servicio,
        p_idprioridad, p_idestado, p_garantia, p_nro_informe, null::varchar), ';');
    if r[1] <> '0' then return '-1;;[('; end if;
    return '0' || r[2] || ';' || r[3] || '[' || r[4] || '(' || r[5];
end $$;

-- Records a state of a service line: '0'; '-3' when a new line ('A') already has that state;
-- '-4' when the line does not exist.
create or replace function servicios.sp_grabar_est_det_servios(
    p_idestado varchar, p_estado varchar, p_iddetalle varchar, p_idservicio varchar, p_anio varchar,
    p_mes varchar, p_idusuario varchar, p_flag varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from servicios.det_servicio where anio = p_anio and mes = p_mes
                   and idservicio = p_idservicio::integer and iddetalle = p_iddetalle::integer) then
        return '-4';
    end if;
    if exists (select 1 from servicios.estado_det_servicio where anio = p_anio and mes = p_mes
               and idservicio = p_idservicio::integer and iddetalle = p_iddetalle::integer and idestado = p_idestado) then
        if upper(p_estado) = 'A' then return '-3'; end if;
        return '0';
    end if;
    insert into servicios.estado_det_servicio (anio, mes, idservicio, iddetalle, idestado, idusuario, flag)
    values (p_anio, p_mes, p_idservicio::integer, p_iddetalle::integer, p_idestado, p_idusuario, p_flag);
    update servicios.det_servicio set idestado = p_idestado where anio = p_anio and mes = p_mes
        and idservicio = p_idservicio::integer and iddetalle = p_iddetalle::integer;
    return '0';
end $$;

-- An item checked in with a service line (writes or rewrites it): '0', '-5' when the line or the
-- item does not exist.
create or replace function servicios.sp_grabar_inventario(
    p_idinv varchar, p_idservicio varchar, p_iddetalle varchar, p_anio varchar, p_mes varchar,
    p_estado varchar, p_observacion varchar, p_x8 varchar, p_x9 varchar, p_x10 varchar)
returns varchar language plpgsql as $$
begin
    insert into servicios.inventario_servicio (anio, mes, idservicio, iddetalle, idinv, estado, observacion)
    values (p_anio, p_mes, p_idservicio::integer, p_iddetalle::integer, p_idinv::integer, p_estado, p_observacion)
    on conflict (anio, mes, idservicio, iddetalle, idinv) do update
        set estado = excluded.estado, observacion = excluded.observacion;
    return '0';
exception when foreign_key_violation or invalid_text_representation then
    return '-5';
end $$;

-- A job to do on a service line (writes or rewrites it): '0', '6' when the line or the job does
-- not exist.
create or replace function servicios.sp_grabar_trabajos(
    p_idservicio varchar, p_iddetalle varchar, p_anio varchar, p_mes varchar, p_idtrabajo varchar,
    p_idtrab_servicio varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    insert into servicios.trabajo_servicio (anio, mes, idservicio, iddetalle, idtrabajo, estado)
    values (p_anio, p_mes, p_idservicio::integer, p_iddetalle::integer, p_idtrabajo::integer, p_estado)
    on conflict (anio, mes, idservicio, iddetalle, idtrabajo) do update set estado = excluded.estado;
    return '0';
exception when foreign_key_violation or invalid_text_representation then
    return '6';
end $$;

-- Links a service to the order that bills it: '0'; '-12' when the service does not exist, '-11'
-- when the order (ventas.pedido) does not.
create or replace function servicios.sp_grabar_servicio_pedido(
    p_op integer, p_idservicio varchar, p_anio varchar, p_mes varchar, p_idpedido varchar,
    p_idconcepto varchar, p_idtienda varchar, p_serv_ped varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from servicios.servicio where anio = p_anio and mes = p_mes
                   and idservicio = p_idservicio::integer) then
        return '-12';
    end if;
    if not exists (select 1 from ventas.pedido where idpedido = p_idpedido) then
        return '-11';
    end if;
    insert into servicios.servicio_pedido (anio, mes, idservicio, idpedido, idconcepto, idtienda, serv_ped)
    values (p_anio, p_mes, p_idservicio::integer, p_idpedido, p_idconcepto, p_idtienda, p_serv_ped)
    on conflict (anio, mes, idservicio, idpedido) do update set idconcepto = excluded.idconcepto,
        idtienda = excluded.idtienda, serv_ped = excluded.serv_ped;
    return '0';
end $$;

-- Annuls a service: '-20' when it does not exist, '-10' when a receipt in force (ventas.facturacion)
-- bills an order of the service.
create or replace function servicios.sp_anular_servicio(p_idservicio varchar, p_anio varchar, p_mes varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from servicios.servicio where anio = p_anio and mes = p_mes
                   and idservicio = p_idservicio::integer) then
        return '-20';
    end if;
    if exists (select 1 from servicios.servicio_pedido s join ventas.facturacion f on f.idpedido = s.idpedido
               where s.anio = p_anio and s.mes = p_mes and s.idservicio = p_idservicio::integer
                 and f.anulado <> 'S') then
        return '-10';
    end if;
    update servicios.servicio set anulado = 'S', idestado = 'A'
    where anio = p_anio and mes = p_mes and idservicio = p_idservicio::integer;
    return '0';
end $$;

-- Closes the tasks of a service (year, month and number): sets its state and remarks, '-20' when
-- there is no such service.
create or replace function servicios.sp_terminar_tareas(p_idservicio varchar, p_anio varchar, p_mes varchar,
    p_estado varchar, p_observaciones varchar)
returns varchar language plpgsql as $$
begin
    update servicios.servicio set idestado = p_estado, observaciones = p_observaciones, fec_terminado = now()
    where anio = p_anio and mes = p_mes and idservicio = p_idservicio::integer;
    if not found then return '-20'; end if;
    return '0';
end $$;

-- The delivery of a service line, and its technician: '-20' when the line does not exist.
create or replace function servicios.sp_actualizar_det_serv_entrega(
    p_anio varchar, p_mes varchar, p_idservicio varchar, p_iddetalle varchar, p_estado varchar,
    p_fec_terminado varchar, p_fecha_entrega varchar, p_serv_garantia varchar, p_entregado_por varchar,
    p_informe varchar)
returns varchar language plpgsql as $$
begin
    update servicios.det_servicio set estado = p_estado, fec_terminado = p_fec_terminado,
        fecha_entrega = p_fecha_entrega, serv_garantia = p_serv_garantia, entregado_por = p_entregado_por,
        informe = p_informe
    where anio = p_anio and mes = p_mes and idservicio = p_idservicio::integer and iddetalle = p_iddetalle::integer;
    if not found then return '-20'; end if;
    return '0';
end $$;

create or replace function servicios.sp_actualizar_det_serv_tecnico(
    p_anio varchar, p_mes varchar, p_idservicio varchar, p_iddetalle varchar, p_idpersonal varchar)
returns varchar language plpgsql as $$
begin
    update servicios.det_servicio set idpersonal = p_idpersonal
    where anio = p_anio and mes = p_mes and idservicio = p_idservicio::integer and iddetalle = p_iddetalle::integer;
    if not found then return '-20'; end if;
    return '0';
end $$;

-- A part of a service line: op 1 adds it, op 2 updates it by its id; '-20' when the line does not
-- exist, '-30' when the part to update does not.
create or replace function servicios.sp_grabarcomponete(
    p_op integer, p_idcomponente varchar, p_nombre varchar, p_cantidad double precision,
    p_iddetalle varchar, p_idservicio varchar, p_anio varchar, p_mes varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from servicios.det_servicio where anio = p_anio and mes = p_mes
                   and idservicio = p_idservicio::integer and iddetalle = p_iddetalle::integer) then
        return '-20';
    end if;
    if p_op = 1 then
        insert into servicios.componente_detalle (anio, mes, idservicio, iddetalle, nombre, cantidad, estado)
        values (p_anio, p_mes, p_idservicio::integer, p_iddetalle::integer, p_nombre, p_cantidad, p_estado);
        return '0';
    end if;
    update servicios.componente_detalle set nombre = p_nombre, cantidad = p_cantidad, estado = p_estado
    where idcomponente = p_idcomponente::integer;
    if not found then return '-30'; end if;
    return '0';
end $$;

-- The services of a store between two dates (dd/mm/yyyy or yyyy-mm-dd), as a cursor;
-- clsServicios.cur_listarservicios sends the list of its parameters and one empty value more.
create or replace function servicios.cur_listarservicios(p_desde varchar, p_hasta varchar, p_idtienda varchar, p_x varchar default '')
returns refcursor language plpgsql as $$
declare c refcursor;
begin
    open c for select * from servicios.v_listar_servicios
        where fecha between servicios.fecha(p_desde) and servicios.fecha(p_hasta)
          and (coalesce(p_idtienda, '') = '' or idtienda = p_idtienda)
        order by anio, mes, idservicio;
    return c;
end $$;

-- Service orders of units brought in by a client's staff (nort_servicios, clsServicios.garbarServicio
-- and the jobs beside it): the header keyed by store and number, the unit's series, the lines
-- (parts and labour, priced as a sale line) and the jobs to do. Replies are comma lists read by
-- Gutil.ConvertToArray, first '0' on success.
create table nort_servicios.servicio (
    idtienda        varchar(10) not null,
    idservicio      integer not null,
    fecha           date default current_date,
    idcliente       integer,
    iddircliente    integer,
    cod_usuario     integer references contacto,
    idtipo_servicio varchar references servicios.tipo_servicio (codigo),
    idpersonal      varchar(10),
    observaciones   varchar(500),
    estado          varchar(10),
    anulado         varchar(1) default 'N',
    idserie         integer references almacen.serie_producto,
    fecha_entrega   date,
    entregado_por   varchar(100),
    informe         varchar(1000),
    idusuario       varchar(30),
    primary key (idtienda, idservicio)
);

create table nort_servicios.det_servicio (
    idtienda       varchar(10) not null,
    idservicio     integer not null,
    item           integer not null,
    idproducto     varchar(20),
    idalmacen      integer,
    cantidad       numeric(12,2),
    lista          integer,
    precio         numeric(12,2),
    val_igv        numeric(12,2),
    total          numeric(12,2),
    porcent_igv    numeric(5,2),
    estate         boolean,
    subtotal       numeric(12,2),
    importe_bruto  numeric(12,2),
    descuento      numeric(12,2),
    idunimed       varchar(3),
    idtipos_precio varchar(10),
    idlistaprecios integer,
    repuesto       boolean,
    accesorio      boolean,
    lubricante     boolean,
    servicio       boolean,
    estado_det     varchar(10),
    idpersonal     varchar(10),
    primary key (idtienda, idservicio, item),
    foreign key (idtienda, idservicio) references nort_servicios.servicio
);

create table nort_servicios.serv_trabajo (
    idtienda      varchar(10) not null,
    idservicio    integer not null,
    idtrabajo     integer not null references servicios.trabajos,
    observaciones varchar(500),
    estado        varchar(10),
    primary key (idtienda, idservicio, idtrabajo),
    foreign key (idtienda, idservicio) references nort_servicios.servicio
);

-- Who brings the unit, kept as a contact found by its document: '0,<idrepresentante>', or
-- '-1,<message>' when no name is given.
create or replace function nort_servicios.isp_grabar_contacto_emp_serv(
    p_op integer, p_nombre varchar, p_dni varchar, p_telefono varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if coalesce(trim(p_nombre), '') = '' then
        return '-1,Ingrese el nombre de quien entrega la unidad';
    end if;
    select idrepresentante into v_id from contacto where nro_documento = p_dni and coalesce(p_dni, '') <> '';
    if v_id is null then
        insert into contacto (nombre, nro_documento, telefono) values (p_nombre, p_dni, p_telefono)
        returning idrepresentante into v_id;
    else
        update contacto set nombre = p_nombre, telefono = p_telefono where idrepresentante = v_id;
    end if;
    return '0,' || v_id;
end $$;

-- Op 1 adds the service under the store's next number, op 2 updates it: '0,<idservicio>,<idtienda>',
-- '-1' when the service to update does not exist.
create or replace function nort_servicios.isp_grabar_servicios(
    p_op integer, p_idservicio varchar, p_idtienda varchar, p_fecha varchar, p_idcliente varchar,
    p_iddircliente varchar, p_cod_usuario varchar, p_idtipo_servicio varchar, p_idpersonal varchar,
    p_observaciones varchar, p_estado varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if p_op = 1 then
        select coalesce(max(idservicio), 0) + 1 into v_id from nort_servicios.servicio where idtienda = p_idtienda;
        insert into nort_servicios.servicio (idtienda, idservicio) values (p_idtienda, v_id);
    else
        v_id := p_idservicio::integer;
        if not exists (select 1 from nort_servicios.servicio where idtienda = p_idtienda and idservicio = v_id) then
            return '-1';
        end if;
    end if;
    update nort_servicios.servicio set fecha = coalesce(servicios.fecha(p_fecha), current_date),
        idcliente = nullif(p_idcliente, '')::integer, iddircliente = nullif(p_iddircliente, '')::integer,
        cod_usuario = nullif(p_cod_usuario, '')::integer, idtipo_servicio = nullif(p_idtipo_servicio, ''),
        idpersonal = p_idpersonal, observaciones = p_observaciones, estado = p_estado, idusuario = p_idusuario
    where idtienda = p_idtienda and idservicio = v_id;
    return '0,' || v_id || ',' || p_idtienda;
end $$;

-- The series of the unit brought in: found by product and series, else added; '0,<idserie>',
-- '-1' when the product does not exist.
create or replace function nort_servicios.isp_series_servicios(
    p_idserie varchar, p_idproducto varchar, p_serie varchar, p_nro_chasis varchar, p_nro_motor varchar,
    p_color varchar, p_anio_fabricacion varchar, p_anio_modelo varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare v_id integer;
begin
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then
        return '-1';
    end if;
    select idserie into v_id from almacen.serie_producto where idproducto = p_idproducto and serie = p_serie;
    if v_id is null then
        insert into almacen.serie_producto (idproducto, serie, nro_chasis, nro_motor, color, anio_fabricacion,
            anio_modelo, idusuario)
        values (p_idproducto, p_serie, p_nro_chasis, p_nro_motor, p_color, p_anio_fabricacion, p_anio_modelo, p_idusuario)
        returning idserie into v_id;
    else
        update almacen.serie_producto set nro_chasis = p_nro_chasis, nro_motor = p_nro_motor, color = p_color,
            anio_fabricacion = p_anio_fabricacion, anio_modelo = p_anio_modelo
        where idserie = v_id;
    end if;
    return '0,' || v_id;
end $$;

create or replace function nort_servicios.isp_servicio_series_prod(
    p_op integer, p_idservicio varchar, p_idtienda varchar, p_idserie varchar)
returns varchar language plpgsql as $$
begin
    update nort_servicios.servicio set idserie = p_idserie::integer
    where idtienda = p_idtienda and idservicio = p_idservicio::integer;
    if not found then return '-1'; end if;
    return '0';
end $$;

-- The contact becomes one of the client's contacts (once).
create or replace function nort_servicios.isp_grabar_contacto_ciente(p_op integer, p_idcliente varchar, p_cod_usuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from cliente where idcliente = p_idcliente::integer) then
        return '-1';
    end if;
    insert into contacto_cliente (idcliente, idrepresentante, estado)
    values (p_idcliente::integer, p_cod_usuario::integer, 'A')
    on conflict do nothing;
    return '0';
end $$;

-- A line of a service, written or rewritten by its item number: '0', '-1' when the service does
-- not exist.
create or replace function nort_servicios.isp_det_servicio(
    p_op integer, p_idservicio varchar, p_idtienda varchar, p_item varchar, p_idproducto varchar,
    p_idalmacen integer, p_cantidad double precision, p_lista integer, p_precio double precision,
    p_val_igv double precision, p_total double precision, p_porcent_igv double precision, p_estate boolean,
    p_subtotal double precision, p_importe_bruto double precision, p_descuento double precision,
    p_idunimed varchar, p_idtipos_precio varchar, p_idlistaprecios integer, p_repuesto boolean,
    p_accesorio boolean, p_lubricante boolean, p_servicio boolean, p_estado_det varchar, p_idpersonal varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from nort_servicios.servicio where idtienda = p_idtienda and idservicio = p_idservicio::integer) then
        return '-1';
    end if;
    insert into nort_servicios.det_servicio values (p_idtienda, p_idservicio::integer, p_item::integer, p_idproducto,
        p_idalmacen, p_cantidad, p_lista, p_precio, p_val_igv, p_total, p_porcent_igv, p_estate, p_subtotal,
        p_importe_bruto, p_descuento, p_idunimed, p_idtipos_precio, p_idlistaprecios, p_repuesto, p_accesorio,
        p_lubricante, p_servicio, p_estado_det, p_idpersonal)
    on conflict (idtienda, idservicio, item) do update set idproducto = excluded.idproducto,
        idalmacen = excluded.idalmacen, cantidad = excluded.cantidad, lista = excluded.lista,
        precio = excluded.precio, val_igv = excluded.val_igv, total = excluded.total,
        porcent_igv = excluded.porcent_igv, estate = excluded.estate, subtotal = excluded.subtotal,
        importe_bruto = excluded.importe_bruto, descuento = excluded.descuento, idunimed = excluded.idunimed,
        idtipos_precio = excluded.idtipos_precio, idlistaprecios = excluded.idlistaprecios,
        repuesto = excluded.repuesto, accesorio = excluded.accesorio, lubricante = excluded.lubricante,
        servicio = excluded.servicio, estado_det = excluded.estado_det, idpersonal = excluded.idpersonal;
    return '0';
end $$;

create or replace function nort_servicios.isp_eliminar_registro(p_idservicio varchar, p_idtienda varchar, p_item varchar)
returns varchar language plpgsql as $$
begin
    delete from nort_servicios.det_servicio
    where idtienda = p_idtienda and idservicio = p_idservicio::integer and item = p_item::integer;
    if not found then return '-1'; end if;
    return '0';
end $$;

-- A job to do in a service (written or rewritten): '0', '-1' when the service or the job does not exist.
create or replace function nort_servicios.isp_grbar_serv_trabajo(
    p_op integer, p_idservicio varchar, p_idtienda varchar, p_idtrabajo varchar, p_idtrab_servicio varchar,
    p_observaciones varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    insert into nort_servicios.serv_trabajo (idtienda, idservicio, idtrabajo, observaciones, estado)
    values (p_idtienda, p_idservicio::integer, p_idtrabajo::integer, p_observaciones, p_estado)
    on conflict (idtienda, idservicio, idtrabajo) do update set observaciones = excluded.observaciones,
        estado = excluded.estado;
    return '0';
exception when foreign_key_violation then
    return '-1';
end $$;

create or replace function nort_servicios.isp_entregar_servicio(
    p_idservicio varchar, p_idtienda varchar, p_fecha_entrega varchar, p_entregado_por varchar,
    p_informe varchar, p_estado varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    update nort_servicios.servicio set fecha_entrega = coalesce(servicios.fecha(p_fecha_entrega), current_date),
        entregado_por = p_entregado_por, informe = p_informe, estado = p_estado, idusuario = p_idusuario
    where idtienda = p_idtienda and idservicio = p_idservicio::integer and anulado = 'N';
    if not found then return '-1'; end if;
    return '0';
end $$;

-- Annuls a service: '-1' when it does not exist or is already annulled.
create or replace function nort_servicios.isp_anular_servicio(p_idservicio varchar, p_idtienda varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    update nort_servicios.servicio set anulado = 'S', estado = 'A', idusuario = p_idusuario
    where idtienda = p_idtienda and idservicio = p_idservicio::integer and anulado = 'N';
    if not found then return '-1'; end if;
    return '0';
end $$;
