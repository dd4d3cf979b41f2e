-- Products, warehouses, stock, cash desks and price lists (clsProducto, clsAlmacen, clsCaja,
-- clsTipoPrecios). Core tables other areas build on: almacen.almacen, almacen.almacen_tienda,
-- almacen.producto, almacen.almacen_producto (stock per warehouse, product and unit),
-- almacen.serie_producto, almacen.kardex, caja, comercial.tipo_precio, comercial.lista_precio,
-- almacen.precio_producto (the price of a product and unit in a list and price type).

create table almacen.almacen (
    idalmacen     integer primary key,
    nombre        varchar(100),
    cod_distrito  varchar(10) references distrito,
    cod_encargado varchar(20),
    direccion     varchar(200),
    estado        varchar(1),
    cod_usuario   varchar(20),
    fec_registro  timestamp default now()
);

-- The stores a warehouse serves; predeterminado marks the store's default warehouse.
create table almacen.almacen_tienda (
    idalmacen      integer references almacen.almacen,
    cod_tienda     varchar(10) references archivo.tienda,
    estado         varchar(1),
    predeterminado boolean default false,
    primary key (idalmacen, cod_tienda)
);

create table almacen.tipo_inv (
    codigo varchar(10) primary key,
    nombre varchar(60),
    estado varchar(1)
);

create table almacen.producto (
    idproducto           varchar(20) primary key,
    descripcion          varchar(200),
    cod_subgrupo         varchar(10) references subgrupo,
    idcombo              varchar(20),
    inc_serie            boolean default false,
    inc_barra            boolean default false,
    codbar               varchar(40),
    prod_serv            varchar(1),
    cod_grupo            varchar(10) references grupo,
    estado               varchar(1),
    generico             varchar(60),
    idcolor              varchar(10) references almacen.color,
    idtalla              varchar(10) references almacen.talla,
    impuesto             boolean default true,
    partida_arancelaria  varchar(20),
    ubica_almacen        varchar(60),
    pide_objetivos       boolean default false,
    obs_compra           varchar(200),
    obs_venta            varchar(200),
    controla_stock       boolean default true,
    dev_envaces          boolean default false,
    reintegro_tributario boolean default false,
    perecible            boolean default false,
    cod_marca            varchar(10) references marca,
    idusuario            varchar(20),
    fec_creacion         date default current_date,
    sujeto_persepcion    boolean default false,
    vende_pack           boolean default false,
    minicodigo           varchar(20),
    porcent_igv          numeric(6,2) default 0,
    descripcion_larga    varchar(500),
    cod_equivalente      varchar(20)
);

create sequence almacen.producto_codigo_seq;
create sequence almacen.equivalente_seq;

-- Stock of a product, in one unit of measure, in one warehouse.
create table almacen.almacen_producto (
    idalmacen      integer references almacen.almacen,
    idproducto     varchar(20) references almacen.producto,
    idunimed       varchar(3) references almacen.unidad_medida,
    estado         varchar(1),
    fec_registro   timestamp default now(),
    ubicacion      varchar(60),
    observacion    varchar(200),
    idusuario      varchar(20),
    stock          numeric(20,6) default 0,
    stock_minimo   numeric(20,6) default 0,
    stock_maximo   numeric(20,6) default 0,
    costo_promedio numeric(20,6) default 0,
    stock_inicial  numeric(20,6) default 0,
    comprometido   numeric(20,6) default 0,
    primary key (idalmacen, idproducto, idunimed)
);

-- Serial-numbered items of a product (vehicles, engines...), one row a serial.
create table almacen.serie_producto (
    idserie          serial primary key,
    idproducto       varchar(20) references almacen.producto,
    idalmacen        integer references almacen.almacen,
    idunimed         varchar(3),
    serie            varchar(60),
    nro_chasis       varchar(60),
    nro_motor        varchar(60),
    color            varchar(60),
    anio_fabricacion varchar(4),
    anio_modelo      varchar(4),
    idcompra         varchar(20),
    estado           varchar(1) default '1',
    fec_registro     timestamp default now(),
    idusuario        varchar(20)
);

-- Features of a serial-numbered item, keyed by its serial (idcaracteristica).
create table almacen.caracteristica (
    idcaracteristica varchar(60) primary key,
    idproducto       varchar(20) references almacen.producto,
    color            varchar(60),
    cat_clase        varchar(20),
    idmarca          varchar(10),
    modelo           varchar(60),
    potencia_motor   varchar(20),
    combustible      varchar(20),
    carroceria       varchar(40),
    formula_rodante  varchar(20),
    nro_ruedas       varchar(10),
    nro_ejes         varchar(10),
    longitud         varchar(10),
    ancho            varchar(10),
    altura           varchar(10),
    peso_bruto       varchar(10),
    peso_neto        varchar(10),
    carga_util       varchar(10),
    nro_asientos     varchar(10),
    nro_pasajeros    varchar(10),
    cilindrada       varchar(10),
    nro_cilindros    varchar(10),
    versions         varchar(40),
    nro_puertas      varchar(10),
    dist_entre_ejes  varchar(10),
    estado           varchar(1)
);

-- Stock moves of a product in a warehouse: ingreso adds, salida takes, saldo is the stock after.
create table almacen.kardex (
    idkardex    serial primary key,
    fecha       timestamp default now(),
    idalmacen   integer references almacen.almacen,
    idproducto  varchar(20) references almacen.producto,
    idunimed    varchar(3),
    tipo_mov    varchar(10),
    documento   varchar(40),
    ingreso     numeric(20,6) default 0,
    salida      numeric(20,6) default 0,
    costo       numeric(20,6) default 0,
    saldo       numeric(20,6) default 0,
    idusuario   varchar(20)
);

create table comercial.tipo_precio (
    idtipos_precio varchar(10) primary key,
    nombre         varchar(60),
    estado         varchar(1),
    idusuario      varchar(20)
);

create table comercial.lista_precio (
    idlista_precio serial primary key,
    nombre         varchar(100),
    fec_inicio     date,
    fec_caduca     date,
    estado         varchar(1),
    observaciones  varchar(200),
    idusuario      varchar(20)
);

-- The price of a product in one unit, price list and price type.
create table almacen.precio_producto (
    idlista_precio   integer references comercial.lista_precio,
    idproducto       varchar(20) references almacen.producto,
    idunimed         varchar(3) references almacen.unidad_medida,
    idtipos_precio   varchar(10) references comercial.tipo_precio,
    costo            numeric(20,6) default 0,
    flete            numeric(20,6) default 0,
    porcent_utilidad numeric(20,6) default 0,
    estado           varchar(1),
    peso             numeric(20,6) default 0,
    igv              numeric(20,6) default 0,
    costo_unitario   numeric(20,6) default 0,
    defaul           boolean default false,
    pvp              numeric(20,6) default 0,
    costo_promedio   numeric(20,6) default 0,
    descuento        numeric(20,6) default 0,
    otros_costos     numeric(20,6) default 0,
    comision         numeric(20,6) default 0,
    bonificacion     numeric(20,6) default 0,
    idmoneda         integer,
    observacion      varchar(200),
    idusuario        varchar(20),
    val_unidad       numeric(20,6) default 0,
    val_minimo       numeric(20,6) default 0,
    porcent_util1    numeric(20,6) default 0,
    porcent_util2    numeric(20,6) default 0,
    porcent_util3    numeric(20,6) default 0,
    porcent_util4    numeric(20,6) default 0,
    porcent_util5    numeric(20,6) default 0,
    precio1          numeric(20,6) default 0,
    precio2          numeric(20,6) default 0,
    precio3          numeric(20,6) default 0,
    precio4          numeric(20,6) default 0,
    precio5          numeric(20,6) default 0,
    fec_registro     timestamp default now(),
    primary key (idlista_precio, idproducto, idunimed, idtipos_precio)
);

-- Cash desks (replaces the stand-in of 15_catalogos_operaciones.sql; sp_deletetipocaja reads cod_tipcaja).
create table caja (
    idcaja           integer primary key,
    iddivisa         integer references divisa,
    cod_tipcaja      varchar references tipcaja,
    fecha_creacion   date,
    estado           varchar(1),
    date_act         timestamp default now(),
    nombre           varchar(100),
    venta_cont       boolean default false,
    cobranza_cliente boolean default false,
    pagos_proveedor  boolean default false,
    moneda           varchar(10),
    venta_credito    boolean default false,
    cod_tienda       varchar(10) references archivo.tienda,
    cod_usuario      varchar(20),
    caja_banco       boolean default false
);

-- Openings and closings of a cash desk, one row a desk, date and shift.
create table operaciones.control_caja (
    idcontrolcaja  serial primary key,
    fecha          date,
    idcaja         integer references caja,
    estado         varchar(1),
    fecha_cierre   timestamp,
    fecha_apertura timestamp,
    idusuario      varchar(20),
    idturno        integer references turno
);

create table operaciones.tarjeta_credito (
    idtarjeta varchar(10) primary key,
    nombre    varchar(60),
    estado    varchar(1)
);

-- The price import (clsProducto.GrabarListaPrecios...) writes into list 1 with price types 0001 to 0003.
insert into comercial.tipo_precio values ('0001', 'PRECIO 1', '1', null), ('0002', 'PRECIO 2', '1', null),
    ('0003', 'PRECIO 3', '1', null);
insert into comercial.lista_precio (nombre, estado) values ('LISTA GENERAL', '1');

-- Warehouses --------------------------------------------------------------------------------------

-- op 1 inserts (an empty code takes the next number), any other op updates. With a store it also
-- links the warehouse to it, as the store's default when p_predeterminado. '1' done, '-1' the code
-- already exists, '-2' no warehouse to update.
create or replace function almacen.sp_saveupdatealmacen(p_op integer, p_cod_almacen varchar, p_nombre varchar,
    p_cod_distrito varchar, p_cod_encargado varchar, p_direccion varchar, p_estado varchar,
    p_cod_usuario varchar, p_idtienda varchar default null, p_predeterminado boolean default null)
returns varchar language plpgsql as $$
declare
    v_id integer := nullif(p_cod_almacen, '')::integer;
begin
    if p_op = 1 then
        if v_id is null then
            select coalesce(max(idalmacen), 0) + 1 into v_id from almacen.almacen;
        elsif exists (select 1 from almacen.almacen where idalmacen = v_id) then
            return '-1';
        end if;
        insert into almacen.almacen (idalmacen, nombre, cod_distrito, cod_encargado, direccion, estado, cod_usuario)
        values (v_id, p_nombre, p_cod_distrito, p_cod_encargado, p_direccion, p_estado, p_cod_usuario);
    else
        update almacen.almacen set nombre = p_nombre, cod_distrito = p_cod_distrito, cod_encargado = p_cod_encargado,
            direccion = p_direccion, estado = p_estado, cod_usuario = p_cod_usuario
        where idalmacen = v_id;
        if not found then return '-2'; end if;
    end if;
    if nullif(p_idtienda, '') is not null then
        if coalesce(p_predeterminado, false) then
            update almacen.almacen_tienda set predeterminado = false where cod_tienda = p_idtienda;
        end if;
        insert into almacen.almacen_tienda values (v_id, p_idtienda, p_estado, coalesce(p_predeterminado, false))
        on conflict (idalmacen, cod_tienda) do update set estado = excluded.estado, predeterminado = excluded.predeterminado;
    end if;
    return '1';
end $$;

-- op 1 links a warehouse to a store, any other op changes the link's state. '1' done, '-1' already
-- linked, '-2' no such link.
create or replace function almacen.sp_saveupdatealmacentienda(p_op integer, p_cod_almacen varchar,
    p_cod_tienda varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from almacen.almacen_tienda where idalmacen = p_cod_almacen::integer
                   and cod_tienda = p_cod_tienda) then
            return '-1';
        end if;
        insert into almacen.almacen_tienda (idalmacen, cod_tienda, estado) values (p_cod_almacen::integer, p_cod_tienda, p_estado);
    else
        update almacen.almacen_tienda set estado = p_estado
        where idalmacen = p_cod_almacen::integer and cod_tienda = p_cod_tienda;
        if not found then return '-2'; end if;
    end if;
    return '1';
end $$;

-- '0' deleted with its store links, '1' products are registered in it, '2' no such warehouse.
create or replace function sp_deletealmacen(p_cod_almacen varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.almacen_producto where idalmacen = p_cod_almacen::integer) then
        return '1';
    end if;
    delete from almacen.almacen_tienda where idalmacen = p_cod_almacen::integer;
    delete from almacen.almacen where idalmacen = p_cod_almacen::integer;
    return case when found then '0' else '2' end;
end $$;

-- Cash desks -----------------------------------------------------------------------------------

-- op 1 inserts (a null code takes the next number), op 2 updates; '0' done, '1' the code already
-- exists, '2' no desk to update, '-1' any other op.
create or replace function sp_saveupdatecaja(p_op integer, p_codigo integer, p_iddivisa integer,
    p_cod_tipcaja varchar, p_fecha_creacion date, p_estado varchar, p_date_act timestamp, p_nombre varchar,
    p_venta_cont boolean, p_cobranza_cliente boolean, p_pagos_proveedor boolean, p_moneda varchar,
    p_venta_credito boolean, p_cod_tienda varchar, p_cod_usuario varchar, p_caja_banco boolean)
returns varchar language plpgsql as $$
declare
    v_id integer := p_codigo;
begin
    if p_op = 1 then
        if v_id is null then
            select coalesce(max(idcaja), 0) + 1 into v_id from caja;
        elsif exists (select 1 from caja where idcaja = v_id) then
            return '1';
        end if;
        insert into caja values (v_id, p_iddivisa, p_cod_tipcaja, coalesce(p_fecha_creacion, current_date), p_estado,
            coalesce(p_date_act, now()), p_nombre, p_venta_cont, p_cobranza_cliente, p_pagos_proveedor, p_moneda,
            p_venta_credito, p_cod_tienda, p_cod_usuario, p_caja_banco);
    elsif p_op = 2 then
        update caja set iddivisa = p_iddivisa, cod_tipcaja = p_cod_tipcaja, estado = p_estado,
            date_act = coalesce(p_date_act, now()), nombre = p_nombre, venta_cont = p_venta_cont,
            cobranza_cliente = p_cobranza_cliente, pagos_proveedor = p_pagos_proveedor, moneda = p_moneda,
            venta_credito = p_venta_credito, cod_tienda = p_cod_tienda, cod_usuario = p_cod_usuario,
            caja_banco = p_caja_banco
        where idcaja = v_id;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

-- '0' deleted, '1' the desk has been opened (it has cash moves), '3' no such desk.
create or replace function sp_deletecaja(p_idcaja varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from operaciones.control_caja where idcaja = p_idcaja::integer) then
        return '1';
    end if;
    delete from caja where idcaja = p_idcaja::integer;
    return case when found then '0' else '3' end;
end $$;

-- op 1 opens the desk for a date and shift, op 2 closes the opening p_idcontrolcaja. '0' done;
-- '-408' the user has another desk open that date; '-409' closing on a date other than the
-- opening's; '-410' the desk was already opened and closed that date and shift; '-411' the desk is
-- already open that date and shift.
create or replace function operaciones.sp_apertura_caja(p_op integer, p_idcontrolcaja integer, p_fecha date,
    p_idcaja integer, p_estado varchar, p_fecha_cierre timestamp, p_fecha_apertura timestamp,
    p_idusuario varchar, p_idturno integer)
returns varchar language plpgsql as $$
declare
    v_fecha date;
begin
    if p_op = 1 then
        if exists (select 1 from operaciones.control_caja where idcaja = p_idcaja and fecha = p_fecha
                   and idturno = p_idturno and fecha_cierre is not null) then
            return '-410';
        end if;
        if exists (select 1 from operaciones.control_caja where idcaja = p_idcaja and fecha = p_fecha
                   and idturno = p_idturno) then
            return '-411';
        end if;
        if exists (select 1 from operaciones.control_caja where idusuario = p_idusuario and fecha = p_fecha
                   and idcaja <> p_idcaja and fecha_cierre is null) then
            return '-408';
        end if;
        insert into operaciones.control_caja (fecha, idcaja, estado, fecha_apertura, idusuario, idturno)
        values (p_fecha, p_idcaja, p_estado, coalesce(p_fecha_apertura, now()), p_idusuario, p_idturno);
    else
        select fecha into v_fecha from operaciones.control_caja
        where idcontrolcaja = p_idcontrolcaja and fecha_cierre is null;
        if not found then return '-410'; end if;
        if v_fecha <> p_fecha then return '-409'; end if;
        update operaciones.control_caja set estado = p_estado, fecha_cierre = coalesce(p_fecha_cierre, now())
        where idcontrolcaja = p_idcontrolcaja;
    end if;
    return '0';
end $$;

-- Price types and price lists ------------------------------------------------------------------

-- op 1 inserts, op 2 updates; '0' done, '1' the code already exists, '2' no type to update, '-1' any other op.
create or replace function comercial.sp_grabartipoprecios(p_op integer, p_idtipos_precio varchar, p_nombre varchar,
    p_estado varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from comercial.tipo_precio where idtipos_precio = p_idtipos_precio) then return '1'; end if;
        insert into comercial.tipo_precio values (p_idtipos_precio, p_nombre, p_estado, p_idusuario);
    elsif p_op = 2 then
        update comercial.tipo_precio set nombre = p_nombre, estado = p_estado, idusuario = p_idusuario
        where idtipos_precio = p_idtipos_precio;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0';
end $$;

-- '0' deleted, '1' products have prices of the type, '2' no such type.
create or replace function comercial.sp_deletetipoprecios(p_idtipos_precio varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.precio_producto where idtipos_precio = p_idtipos_precio) then return '1'; end if;
    delete from comercial.tipo_precio where idtipos_precio = p_idtipos_precio;
    return case when found then '0' else '2' end;
end $$;

-- op 1 inserts a list under the next id, op 2 updates list p_id; '0' followed by the list's id
-- when done, '1' a list of that name exists, '2' no list to update, '-1' any other op.
create or replace function comercial.sp_grabarlistaprecios(p_op integer, p_id integer, p_nombre varchar,
    p_fec_inicio varchar, p_fec_caduca varchar, p_estado varchar, p_observaciones varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare
    v_id integer := p_id;
begin
    if p_op = 1 then
        if exists (select 1 from comercial.lista_precio where nombre = p_nombre) then return '1'; end if;
        insert into comercial.lista_precio (nombre, fec_inicio, fec_caduca, estado, observaciones, idusuario)
        values (p_nombre, nullif(p_fec_inicio, '')::date, nullif(p_fec_caduca, '')::date, p_estado, p_observaciones, p_idusuario)
        returning idlista_precio into v_id;
    elsif p_op = 2 then
        update comercial.lista_precio set nombre = p_nombre, fec_inicio = nullif(p_fec_inicio, '')::date,
            fec_caduca = nullif(p_fec_caduca, '')::date, estado = p_estado, observaciones = p_observaciones,
            idusuario = p_idusuario
        where idlista_precio = v_id;
        if not found then return '2'; end if;
    else
        return '-1';
    end if;
    return '0' || v_id;
end $$;

-- Copies into list p_idlista the product prices of list p_idorigen; '0' done, '2' no such source list.
create or replace function comercial.sp_importalistaprecios(p_op integer, p_idlista integer, p_idorigen integer)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from comercial.lista_precio where idlista_precio = p_idorigen) then return '2'; end if;
    insert into almacen.precio_producto
    select p_idlista, idproducto, idunimed, idtipos_precio, costo, flete, porcent_utilidad, estado, peso, igv,
        costo_unitario, defaul, pvp, costo_promedio, descuento, otros_costos, comision, bonificacion, idmoneda,
        observacion, idusuario, val_unidad, val_minimo, porcent_util1, porcent_util2, porcent_util3, porcent_util4,
        porcent_util5, precio1, precio2, precio3, precio4, precio5, now()
    from almacen.precio_producto where idlista_precio = p_idorigen
    on conflict do nothing;
    return '0';
end $$;

-- '0' deleted, '1' products have prices in the list, '2' no such list.
create or replace function comercial.sp_deletelistaprecios(p_idlista integer) returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.precio_producto where idlista_precio = p_idlista) then return '1'; end if;
    delete from comercial.lista_precio where idlista_precio = p_idlista;
    return case when found then '0' else '2' end;
end $$;

-- Products ---------------------------------------------------------------------------------------

-- The next free product code, eight digits.
create or replace function almacen.sp_generar_codigoproducto() returns varchar language plpgsql as $$
declare
    v_cod varchar;
begin
    loop
        v_cod := lpad(nextval('almacen.producto_codigo_seq')::text, 8, '0');
        exit when not exists (select 1 from almacen.producto where idproducto = v_cod);
    end loop;
    return v_cod;
end $$;

-- The next free equivalence code, 'EQ' and six digits.
create or replace function almacen.gencodequivalente() returns varchar language plpgsql as $$
declare
    v_cod varchar;
begin
    loop
        v_cod := 'EQ' || lpad(nextval('almacen.equivalente_seq')::text, 6, '0');
        exit when not exists (select 1 from almacen.producto where cod_equivalente = v_cod);
    end loop;
    return v_cod;
end $$;

-- op 1 inserts the product, any other op updates it. '0' done, '-1' the code already exists,
-- '2' no product to update. Empty catalog codes are stored as null.
create or replace function almacen.sp_saveupdateproductos(p_op integer, p_idproducto varchar, p_descripcion varchar,
    p_cod_subgrupo varchar, p_idcombo varchar, p_inc_serie boolean, p_inc_barra boolean, p_codbar varchar,
    p_prod_serv varchar, p_cod_grupo varchar, p_estado varchar, p_generico varchar, p_idcolor varchar,
    p_idtalla varchar, p_impuesto boolean, p_partida_arancelaria varchar, p_ubica_almacen varchar,
    p_pide_objetivos boolean, p_obs_compra varchar, p_obs_venta varchar, p_controla_stock boolean,
    p_dev_envaces boolean, p_reintegro_tributario boolean, p_perecible boolean, p_cod_marca varchar,
    p_idusuario varchar, p_fec_creacion date, p_sujeto_persepcion boolean, p_vende_pack boolean,
    p_minicodigo varchar, p_porcent_igv double precision, p_descripcion_larga varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from almacen.producto where idproducto = p_idproducto) then return '-1'; end if;
        insert into almacen.producto (idproducto, descripcion, cod_subgrupo, idcombo, inc_serie, inc_barra, codbar,
            prod_serv, cod_grupo, estado, generico, idcolor, idtalla, impuesto, partida_arancelaria, ubica_almacen,
            pide_objetivos, obs_compra, obs_venta, controla_stock, dev_envaces, reintegro_tributario, perecible,
            cod_marca, idusuario, fec_creacion, sujeto_persepcion, vende_pack, minicodigo, porcent_igv,
            descripcion_larga)
        values (p_idproducto, p_descripcion, nullif(p_cod_subgrupo, ''), p_idcombo, p_inc_serie, p_inc_barra, p_codbar,
            p_prod_serv, nullif(p_cod_grupo, ''), p_estado, p_generico, nullif(p_idcolor, ''), nullif(p_idtalla, ''),
            p_impuesto, p_partida_arancelaria, p_ubica_almacen, p_pide_objetivos, p_obs_compra, p_obs_venta,
            p_controla_stock, p_dev_envaces, p_reintegro_tributario, p_perecible, nullif(p_cod_marca, ''), p_idusuario,
            coalesce(p_fec_creacion, current_date), p_sujeto_persepcion, p_vende_pack, p_minicodigo, p_porcent_igv,
            p_descripcion_larga);
    else
        update almacen.producto set descripcion = p_descripcion, cod_subgrupo = nullif(p_cod_subgrupo, ''),
            idcombo = p_idcombo, inc_serie = p_inc_serie, inc_barra = p_inc_barra, codbar = p_codbar,
            prod_serv = p_prod_serv, cod_grupo = nullif(p_cod_grupo, ''), estado = p_estado, generico = p_generico,
            idcolor = nullif(p_idcolor, ''), idtalla = nullif(p_idtalla, ''), impuesto = p_impuesto,
            partida_arancelaria = p_partida_arancelaria, ubica_almacen = p_ubica_almacen,
            pide_objetivos = p_pide_objetivos, obs_compra = p_obs_compra, obs_venta = p_obs_venta,
            controla_stock = p_controla_stock, dev_envaces = p_dev_envaces,
            reintegro_tributario = p_reintegro_tributario, perecible = p_perecible,
            cod_marca = nullif(p_cod_marca, ''), idusuario = p_idusuario, sujeto_persepcion = p_sujeto_persepcion,
            vende_pack = p_vende_pack, minicodigo = p_minicodigo, porcent_igv = p_porcent_igv,
            descripcion_larga = p_descripcion_larga
        where idproducto = p_idproducto;
        if not found then return '2'; end if;
    end if;
    return '0';
end $$;

-- A product from an import sheet: op 1 inserts, any other op updates. '0' done, '1' the code
-- already exists, '2' no product to update. The group comes from the subgroup.
create or replace function almacen.sp_grabar_productos_importacion(p_op integer, p_descripcion varchar,
    p_cod_subgrupo varchar, p_idproducto varchar, p_inc_serie varchar, p_inc_barra varchar, p_estado varchar,
    p_cod_marca varchar, p_idusuario varchar, p_porcent_igv double precision)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from almacen.producto where idproducto = p_idproducto) then return '1'; end if;
        insert into almacen.producto (idproducto, descripcion, cod_subgrupo, cod_grupo, inc_serie, inc_barra, estado,
            cod_marca, idusuario, porcent_igv)
        values (p_idproducto, p_descripcion, nullif(p_cod_subgrupo, ''),
            (select cod_grupo from subgrupo where cod_subgrupo = p_cod_subgrupo), p_inc_serie::boolean,
            p_inc_barra::boolean, p_estado, nullif(p_cod_marca, ''), p_idusuario, p_porcent_igv);
    else
        update almacen.producto set descripcion = p_descripcion, cod_subgrupo = nullif(p_cod_subgrupo, ''),
            cod_grupo = (select cod_grupo from subgrupo where cod_subgrupo = p_cod_subgrupo),
            inc_serie = p_inc_serie::boolean, inc_barra = p_inc_barra::boolean, estado = p_estado,
            cod_marca = nullif(p_cod_marca, ''), idusuario = p_idusuario, porcent_igv = p_porcent_igv
        where idproducto = p_idproducto;
        if not found then return '2'; end if;
    end if;
    return '0';
end $$;

-- op 1 inserts the price of a product and unit in a list and price type, any other op updates it.
-- '0' done, '1' the price is already there, '2' no price to update.
create or replace function almacen.operacion_lista_precios(p_op integer, p_idlista_precio integer,
    p_idproducto varchar, p_idunimed varchar, p_costo double precision, p_flete double precision,
    p_porcent_utilidad double precision, p_estado varchar, p_peso double precision, p_igv double precision,
    p_costo_unitario double precision, p_defaul boolean, p_pvp double precision, p_costo_promedio double precision,
    p_descuento double precision, p_otros_costos double precision, p_idtipos_precio varchar,
    p_comision double precision, p_bonificacion double precision, p_idmoneda integer, p_observacion varchar,
    p_idusuario varchar, p_val_unidad double precision, p_val_minimo double precision,
    p_porcent_util1 double precision, p_porcent_util2 double precision, p_porcent_util3 double precision,
    p_porcent_util4 double precision, p_porcent_util5 double precision, p_precio1 double precision,
    p_precio2 double precision, p_precio3 double precision, p_precio4 double precision, p_precio5 double precision)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from almacen.precio_producto where idlista_precio = p_idlista_precio
                   and idproducto = p_idproducto and idunimed = p_idunimed and idtipos_precio = p_idtipos_precio) then
            return '1';
        end if;
        insert into almacen.precio_producto values (p_idlista_precio, p_idproducto, p_idunimed, p_idtipos_precio,
            p_costo, p_flete, p_porcent_utilidad, p_estado, p_peso, p_igv, p_costo_unitario, p_defaul, p_pvp,
            p_costo_promedio, p_descuento, p_otros_costos, p_comision, p_bonificacion, p_idmoneda, p_observacion,
            p_idusuario, p_val_unidad, p_val_minimo, p_porcent_util1, p_porcent_util2, p_porcent_util3,
            p_porcent_util4, p_porcent_util5, p_precio1, p_precio2, p_precio3, p_precio4, p_precio5, now());
    else
        update almacen.precio_producto set costo = p_costo, flete = p_flete, porcent_utilidad = p_porcent_utilidad,
            estado = p_estado, peso = p_peso, igv = p_igv, costo_unitario = p_costo_unitario, defaul = p_defaul,
            pvp = p_pvp, costo_promedio = p_costo_promedio, descuento = p_descuento, otros_costos = p_otros_costos,
            comision = p_comision, bonificacion = p_bonificacion, idmoneda = p_idmoneda, observacion = p_observacion,
            idusuario = p_idusuario, val_unidad = p_val_unidad, val_minimo = p_val_minimo,
            porcent_util1 = p_porcent_util1, porcent_util2 = p_porcent_util2, porcent_util3 = p_porcent_util3,
            porcent_util4 = p_porcent_util4, porcent_util5 = p_porcent_util5, precio1 = p_precio1,
            precio2 = p_precio2, precio3 = p_precio3, precio4 = p_precio4, precio5 = p_precio5
        where idlista_precio = p_idlista_precio and idproducto = p_idproducto and idunimed = p_idunimed
          and idtipos_precio = p_idtipos_precio;
        if not found then return '2'; end if;
    end if;
    return '0';
end $$;

-- A price from an import sheet, found by product code, bar code or mini code; inserted or
-- replaced. '0' followed by the product code, ';' and the unit when done; '1' no such product.
create or replace function almacen.operacion_lista_precios_importar(p_op integer, p_idlista_precio integer,
    p_codproducto varchar, p_idunimed varchar, p_costo double precision, p_flete double precision,
    p_porcent_utilidad double precision, p_estado varchar, p_peso double precision, p_igv double precision,
    p_costo_unitario double precision, p_defaul boolean, p_pvp double precision, p_costo_promedio double precision,
    p_descuento double precision, p_otros_costos double precision, p_idtipos_precio varchar,
    p_comision double precision, p_bonificacion double precision, p_idmoneda integer, p_observacion varchar,
    p_idusuario varchar, p_val_unidad double precision, p_val_minimo double precision,
    p_precio1 double precision default 0, p_precio2 double precision default 0,
    p_precio3 double precision default 0, p_porcent_util1 double precision default 0,
    p_porcent_util2 double precision default 0, p_porcent_util3 double precision default 0)
returns varchar language plpgsql as $$
declare
    v_prod varchar;
begin
    select idproducto into v_prod from almacen.producto
    where idproducto = p_codproducto or codbar = p_codproducto or minicodigo = p_codproducto
    order by idproducto = p_codproducto desc limit 1;
    if v_prod is null then return '1'; end if;
    delete from almacen.precio_producto where idlista_precio = p_idlista_precio and idproducto = v_prod
        and idunimed = p_idunimed and idtipos_precio = p_idtipos_precio;
    insert into almacen.precio_producto values (p_idlista_precio, v_prod, p_idunimed, p_idtipos_precio,
        p_costo, p_flete, p_porcent_utilidad, p_estado, p_peso, p_igv, p_costo_unitario, p_defaul, p_pvp,
        p_costo_promedio, p_descuento, p_otros_costos, p_comision, p_bonificacion, p_idmoneda, p_observacion,
        p_idusuario, p_val_unidad, p_val_minimo, p_porcent_util1, p_porcent_util2, p_porcent_util3, 0, 0,
        p_precio1, p_precio2, p_precio3, 0, 0, now());
    return '0' || v_prod || ';' || p_idunimed;
end $$;

-- Registers a product and unit in a warehouse with no stock; a row already there is left as it
-- is. '0' done, '1' no such warehouse.
create or replace function almacen.registrar_almacenproducto(p_idalmacen integer, p_estado varchar,
    p_date_act timestamp, p_idproducto varchar, p_idunimed varchar, p_ubicacion varchar, p_observacion varchar,
    p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then return '1'; end if;
    insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, estado, fec_registro, ubicacion,
        observacion, idusuario)
    values (p_idalmacen, p_idproducto, p_idunimed, p_estado, coalesce(p_date_act, now()), p_ubicacion,
        p_observacion, p_idusuario)
    on conflict (idalmacen, idproducto, idunimed) do nothing;
    return '0';
end $$;

-- The stock of a product and unit in a warehouse from an import sheet, inserted or replaced.
-- '0' done, '1' no such product or warehouse.
create or replace function almacen.registrar_almacenproducto_importacion(p_op integer, p_idalmacen integer,
    p_estado varchar, p_idproducto varchar, p_idunimed varchar, p_idusuario varchar, p_stock double precision,
    p_stock_minimo double precision, p_stock_maximo double precision, p_costo_promedio double precision)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto)
       or not exists (select 1 from almacen.almacen where idalmacen = p_idalmacen) then
        return '1';
    end if;
    insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, estado, idusuario, stock, stock_minimo,
        stock_maximo, costo_promedio, stock_inicial)
    values (p_idalmacen, p_idproducto, p_idunimed, p_estado, p_idusuario, p_stock, p_stock_minimo, p_stock_maximo,
        p_costo_promedio, p_stock)
    on conflict (idalmacen, idproducto, idunimed) do update set estado = excluded.estado,
        idusuario = excluded.idusuario, stock = excluded.stock, stock_minimo = excluded.stock_minimo,
        stock_maximo = excluded.stock_maximo, costo_promedio = excluded.costo_promedio,
        stock_inicial = excluded.stock_inicial;
    return '0';
end $$;

-- Takes the product's present stock in the warehouse as its opening balance. '0' done, '1' the
-- product is not registered in the warehouse.
create or replace function almacen.isp_actualizasaldoinicial(p_idalmacen integer, p_idproducto varchar,
    p_idusuario varchar)
returns varchar language plpgsql as $$
begin
    update almacen.almacen_producto set stock_inicial = stock, idusuario = p_idusuario
    where idalmacen = p_idalmacen and idproducto = p_idproducto;
    return case when found then '0' else '1' end;
end $$;

-- op 1 records the features of a serial-numbered item, any other op updates them. '0' done,
-- '-2' the serial is already recorded, '-1' no such serial to update.
create or replace function almacen.isp_grabar_caracteristicas(p_op integer, p_idcaracteristica varchar,
    p_idproducto varchar, p_color varchar, p_cat_clase varchar, p_idmarca varchar, p_modelo varchar,
    p_potencia_motor varchar, p_combustible varchar, p_carroceria varchar, p_formula_rodante varchar,
    p_nro_ruedas varchar, p_nro_ejes varchar, p_longitud varchar, p_ancho varchar, p_altura varchar,
    p_peso_bruto varchar, p_peso_neto varchar, p_carga_util varchar, p_nro_asientos varchar,
    p_nro_pasajeros varchar, p_cilindrada varchar, p_nro_cilindros varchar, p_versions varchar,
    p_nro_puertas varchar, p_dist_entre_ejes varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from almacen.caracteristica where idcaracteristica = p_idcaracteristica) then
            return '-2';
        end if;
        insert into almacen.caracteristica values (p_idcaracteristica, p_idproducto, p_color, p_cat_clase, p_idmarca,
            p_modelo, p_potencia_motor, p_combustible, p_carroceria, p_formula_rodante, p_nro_ruedas, p_nro_ejes,
            p_longitud, p_ancho, p_altura, p_peso_bruto, p_peso_neto, p_carga_util, p_nro_asientos, p_nro_pasajeros,
            p_cilindrada, p_nro_cilindros, p_versions, p_nro_puertas, p_dist_entre_ejes, p_estado);
    else
        update almacen.caracteristica set idproducto = p_idproducto, color = p_color, cat_clase = p_cat_clase,
            idmarca = p_idmarca, modelo = p_modelo, potencia_motor = p_potencia_motor, combustible = p_combustible,
            carroceria = p_carroceria, formula_rodante = p_formula_rodante, nro_ruedas = p_nro_ruedas,
            nro_ejes = p_nro_ejes, longitud = p_longitud, ancho = p_ancho, altura = p_altura,
            peso_bruto = p_peso_bruto, peso_neto = p_peso_neto, carga_util = p_carga_util,
            nro_asientos = p_nro_asientos, nro_pasajeros = p_nro_pasajeros, cilindrada = p_cilindrada,
            nro_cilindros = p_nro_cilindros, versions = p_versions, nro_puertas = p_nro_puertas,
            dist_entre_ejes = p_dist_entre_ejes, estado = p_estado
        where idcaracteristica = p_idcaracteristica;
        if not found then return '-1'; end if;
    end if;
    return '0';
end $$;

-- Sets the state of a user's desk (seguridad.usuario_caja) and, when given, its shift. '0' done,
-- '1' the user has no such desk.
create or replace function ventas.sp_actualiza_estado_caja_usuario(p_idcaja integer, p_idusuario integer,
    p_estado varchar, p_idturno integer default null)
returns varchar language plpgsql as $$
begin
    update seguridad.usuario_caja set estado = p_estado, idturno = coalesce(p_idturno, idturno)
    where idcaja = p_idcaja and idusuario = p_idusuario;
    return case when found then '0' else '1' end;
end $$;
