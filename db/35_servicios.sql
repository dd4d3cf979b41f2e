-- Service area (issue 12): appointments (citas) and their requirements, warranties (garantias) and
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
