-- Warehouse operations (milabex.layerdata.almacen): notas de ingreso/salida, guías de remisión,
-- transferencias between warehouses, inventories and initial inventories. Every job that moves
-- stock goes through almacen.fn_mover_stock, which changes the stock of a product in a warehouse
-- and writes the kardex row the kardex functions read.

-- Notas de ingreso (tipo 'I') and notas de salida (tipo 'S'): DNotaIngreso, DNotaSalida.
create table almacen.movalmacen (
    id_movimiento bigserial primary key,
    tipo          varchar(1) not null,
    fecha         date not null default current_date,
    id_almacen    integer not null,
    idmotivo      varchar references motivo (codigo),
    observaciones varchar,
    id_usuario    varchar,
    anulado       varchar(1) not null default 'N'
);

create table almacen.detmovalmacen (
    id_movimiento    bigint not null references almacen.movalmacen on delete cascade,
    item             integer not null,
    id_producto      varchar,
    descripcion      varchar,
    modo_texto       boolean,
    id_unidadkardex  varchar,
    id_unidadingreso varchar,
    cantidad         numeric,
    costo_unitario   numeric,
    valor_venta      numeric,
    imp_bruto        numeric,
    imp_dscto        numeric,
    porcent_dscto    numeric,
    imp_igv          numeric,
    porcent_igv      numeric,
    imp_total        numeric,
    id_estado        integer,
    id_inventario    integer,
    id_almacen       integer,
    lista_precio     integer,
    lote             varchar,
    peso             numeric,
    observaciones    varchar,
    id_usuario       varchar,
    primary key (id_movimiento, item)
);

-- Guías de remisión (clsGuiaremision). Ids come from almacen.guia_seq, shared with the
-- transfer guides, so a guide id names one guide of either kind.
create sequence almacen.guia_seq;

create table almacen.guia_remision (
    idguiaremision      varchar primary key,
    fecha_emision       date,
    serie               varchar,
    nrocomprobante      varchar,
    importe_bruto       numeric,
    tot_dscto           numeric,
    subtotal            numeric,
    igv                 numeric,
    total               numeric,
    idmotivo            varchar references motivo (codigo),
    idpersonal          varchar,
    idtransportista     varchar,
    idtipocambio        varchar,
    iddivisa            varchar,
    idtipcomprobante    varchar,
    idformapago         varchar,
    idtipventa          varchar,
    idruta              varchar,
    idcliente           varchar,
    iddircliente        varchar,
    idfacturacion       varchar,
    idusuario           varchar,
    idmovimiento        varchar,
    idtienda            varchar,
    comision            numeric,
    baja                varchar(1),
    estado              varchar,
    direc_partida       varchar,
    fec_inicio_traslado date,
    idtransaccion       varchar,
    anulado             varchar(1) not null default 'N',
    fecha_registro      timestamp not null default now()
);

create table almacen.guia_remision_detalle (
    idguiaremision   varchar not null references almacen.guia_remision on delete cascade,
    item             integer not null,
    idproducto       varchar,
    cantidad         numeric,
    importe          numeric,
    dscto_importe    numeric,
    dscto_porcentaje integer,
    idalmacen        integer,
    idunimed         varchar,
    idfacturabasedet varchar,
    nroitem          integer,
    idfacturacion    varchar,
    primary key (idguiaremision, item)
);

-- Transfer guides (clsTransferencias): the outgoing guide at the origin and the entry guide at
-- the destination, which names the outgoing one in idguia_ref.
create table almacen.transferencia (
    idtransferencia     varchar primary key,
    fecha_emision       date,
    serie               varchar,
    nrocomprobante      varchar,
    importe_bruto       numeric,
    tot_dscto           numeric,
    subtotal            numeric,
    igv                 numeric,
    total               numeric,
    idmotivo            varchar references motivo (codigo),
    idpersonal          varchar,
    idtransportista     varchar,
    idtipocambio        varchar,
    iddivisa            varchar,
    idtipcomprobante    varchar,
    idformapago         varchar,
    idtipventa          varchar,
    idruta              varchar,
    idcliente           varchar,
    iddircliente        varchar,
    idfacturacion       varchar,
    idusuario           varchar,
    idmovimiento        varchar,
    idtienda            varchar,
    comision            numeric,
    baja                varchar(1),
    estado              varchar,
    direc_partida       varchar,
    origen              integer,
    destino             integer,
    idtransaccion       varchar,
    direc_llegada       varchar,
    idguia_ref          varchar references almacen.transferencia,
    tipo                varchar,
    confirmado          boolean not null default false,
    anulado             varchar(1) not null default 'N',
    fecha_registro      timestamp not null default now()
);

create table almacen.transferencia_detalle (
    idtransferencia  varchar not null references almacen.transferencia on delete cascade,
    item             integer not null,
    idproducto       varchar,
    cantidad         numeric,
    precio           numeric,
    dscto_importe    numeric,
    dscto_porcentaje integer,
    idalmacen        integer,
    idunimed         varchar,
    factor           varchar,
    idlocal          integer,
    idfacturacion    varchar,
    importe          numeric,
    primary key (idtransferencia, item)
);

-- Product series tied to a guide or transfer guide (isp_grbar_guiarem_serieprod).
create table almacen.guia_serie (
    idguia    varchar not null,
    idserie   varchar not null,
    idventa   varchar,
    idusuario varchar,
    estado    varchar(1),
    fecha     timestamp not null default now()
);

-- Inventories (clsInventarios): the header, the counted lines and their series. Closing an
-- inventory sets the stock of each counted product to the counted quantity.
create table almacen.inventario (
    idinventario serial primary key,
    idalmacen    integer,
    fecha        date not null default current_date,
    descripcion  varchar,
    idusuario    varchar,
    estado       varchar(1) not null default 'A'
);

create table almacen.inventario_detalle (
    idinventario integer not null references almacen.inventario on delete cascade,
    item         integer not null,
    idalmacen    integer,
    idproducto   varchar,
    idunimed     varchar,
    cantidad     numeric,
    costo        numeric,
    total        numeric,
    primary key (idinventario, item)
);

create table almacen.inventario_serie (
    idinventario integer not null,
    item         integer not null,
    idproducto   varchar,
    idunimed     varchar,
    idserie      varchar not null,
    foreign key (idinventario, item) references almacen.inventario_detalle on delete cascade
);

-- Initial inventory of a product in a warehouse; consolidating it puts its quantity in stock.
create table almacen.inv_inicial (
    idinv_inicial serial primary key,
    fec_proceso   date,
    idalmacen     integer not null,
    idusuario     varchar,
    cantidad      numeric not null default 0,
    costo         numeric not null default 0,
    total         numeric not null default 0,
    estado        boolean,
    consolidado   varchar(1) not null default 'N',
    idproducto    varchar not null,
    idunimed      varchar,
    unique (idalmacen, idproducto, idunimed)
);

-- Purchases, as far as another entry (clsOtrosIngresos) registers one: its header and lines.
-- Purchases: the header and lines that other entries write; 31_compras.sql adds the columns of
-- the purchase area.
create table compras.compra (
    idcompra         varchar primary key,
    idusuario        varchar,
    serie            varchar,
    nrocomprobante   varchar,
    valor_bruto      numeric,
    igv              numeric,
    total            numeric,
    estado           varchar,
    idtienda         varchar,
    fec_documento    date,
    idproveedor      varchar,
    tipo_comprobante varchar,
    idformapago      varchar,
    idordencompra    varchar,
    transito         boolean,
    credito          boolean,
    iddivisa         varchar,
    fecha_reg        timestamp not null default now()
);

create table compras.detalle_compra (
    idcompra   varchar not null references compras.compra on delete cascade,
    item       integer not null,
    idproducto varchar,
    idunimed   varchar,
    idalmacen  integer,
    cantidad   numeric,
    costo      numeric,
    subtotal   numeric,
    igv        numeric,
    total      numeric,
    primary key (idcompra, item)
);

-- Serial numbers registered by a nota de ingreso (sp_regseriesprodalmacen) name that note.
alter table almacen.serie_producto add column if not exists id_movalmacen bigint;

-- ---------------------------------------------------------------------------------------------
-- Stock. Moves p_cantidad (positive in, negative out) of a product in a warehouse, writes the
-- kardex row with the running balance, and answers false when the product has no stock row in
-- that warehouse and none can be made (unknown product, or no unit to make it with).
create or replace function almacen.fn_mover_stock(p_idalmacen integer, p_idproducto varchar,
    p_idunimed varchar, p_cantidad numeric, p_tipo varchar, p_documento varchar,
    p_costo numeric default null, p_idusuario varchar default null)
returns boolean language plpgsql as $$
declare
    v_unimed varchar := nullif(trim(p_idunimed), '');
    v_saldo  numeric;
    v_costo  numeric;
begin
    if v_unimed is null or not exists (select 1 from almacen.almacen_producto
            where idalmacen = p_idalmacen and idproducto = p_idproducto and idunimed = v_unimed) then
        select idunimed into v_unimed from almacen.almacen_producto
         where idalmacen = p_idalmacen and idproducto = p_idproducto order by idunimed limit 1;
    end if;
    if v_unimed is null then
        v_unimed := nullif(trim(p_idunimed), '');
        if v_unimed is null
           or not exists (select 1 from almacen.producto where idproducto = p_idproducto)
           or not exists (select 1 from almacen.unidad_medida where codigo = v_unimed) then
            return false;
        end if;
        insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, estado, stock)
        values (p_idalmacen, p_idproducto, v_unimed, '1', 0);
    end if;
    update almacen.almacen_producto
       set stock = stock + p_cantidad,
           costo_promedio = case when p_cantidad > 0 and coalesce(p_costo, 0) > 0 and stock + p_cantidad > 0
                                 then (greatest(stock, 0) * costo_promedio + p_cantidad * p_costo)
                                      / (greatest(stock, 0) + p_cantidad)
                                 else costo_promedio end
     where idalmacen = p_idalmacen and idproducto = p_idproducto and idunimed = v_unimed
    returning stock, costo_promedio into v_saldo, v_costo;
    insert into almacen.kardex (idalmacen, idproducto, idunimed, tipo_mov, documento, ingreso, salida,
                                costo, saldo, idusuario)
    values (p_idalmacen, p_idproducto, v_unimed, p_tipo, p_documento, greatest(p_cantidad, 0),
            greatest(-p_cantidad, 0), coalesce(nullif(p_costo, 0), v_costo), v_saldo, p_idusuario);
    return true;
end $$;

-- The note whose header this session saved last, as the kardex document of its stock moves.
create or replace function almacen.fn_nota_actual() returns varchar language plpgsql as $$
declare
    v_doc varchar;
begin
    select case tipo when 'I' then 'NI ' else 'NS ' end || id_movimiento into v_doc
      from almacen.movalmacen where id_movimiento = currval('almacen.movalmacen_id_movimiento_seq');
    return v_doc;
exception when object_not_in_prerequisite_state then
    return null;
end $$;

-- ---------------------------------------------------------------------------------------------
-- Notas de ingreso y salida.
-- Header: op 1 inserts and answers '0,<id>'; op 2 updates note p_id_movimiento, '0,<id>', or
-- '1' when there is no such open note.
create or replace function almacen.fn_grabar_movalmacen(p_tipo varchar, p_op integer,
    p_id_movimiento bigint, p_id_almacen integer, p_idmotivo varchar, p_observaciones varchar,
    p_id_usuario varchar)
returns varchar language plpgsql as $$
declare
    v_id bigint;
begin
    if p_op = 1 then
        insert into almacen.movalmacen (tipo, id_almacen, idmotivo, observaciones, id_usuario)
        values (p_tipo, p_id_almacen, nullif(p_idmotivo, ''), p_observaciones, p_id_usuario)
        returning id_movimiento into v_id;
    else
        update almacen.movalmacen
           set id_almacen = p_id_almacen, idmotivo = nullif(p_idmotivo, ''),
               observaciones = p_observaciones, id_usuario = p_id_usuario
         where id_movimiento = p_id_movimiento and tipo = p_tipo and anulado = 'N'
        returning id_movimiento into v_id;
        if v_id is null then return '1'; end if;
    end if;
    return '0,' || v_id;
end $$;

create or replace function almacen.isp_notaingalmacen(p_op integer, p_id_movimiento bigint,
    p_id_almacen integer, p_idmotivo varchar, p_observaciones varchar, p_id_usuario varchar)
returns varchar language plpgsql as $$
begin
    return almacen.fn_grabar_movalmacen('I', p_op, p_id_movimiento, p_id_almacen, p_idmotivo,
                                        p_observaciones, p_id_usuario);
end $$;

create or replace function almacen.isp_notasalidaalmacen(p_op integer, p_id_movimiento bigint,
    p_id_almacen integer, p_idmotivo varchar, p_observaciones varchar, p_id_usuario varchar)
returns varchar language plpgsql as $$
begin
    return almacen.fn_grabar_movalmacen('S', p_op, p_id_movimiento, p_id_almacen, p_idmotivo,
                                        p_observaciones, p_id_usuario);
end $$;

-- Annuls a note: '0,<id>', '1' no such note, '2' already annulled. An entry note takes back
-- from stock what its save put in (its kardex rows); DNotaSalida gives back an exit's stock
-- itself, row by row.
create or replace function almacen.isp_anularnotaingreso(p_id_movimiento bigint, p_id_usuario varchar)
returns varchar language plpgsql as $$
declare
    v_mov almacen.movalmacen;
    r     record;
begin
    select * into v_mov from almacen.movalmacen where id_movimiento = p_id_movimiento;
    if not found then return '1'; end if;
    if v_mov.anulado <> 'N' then return '2'; end if;
    update almacen.movalmacen set anulado = 'S' where id_movimiento = p_id_movimiento;
    if v_mov.tipo = 'I' then
        for r in select idalmacen, idproducto, idunimed, sum(ingreso - salida) as neto
                   from almacen.kardex where documento = 'NI ' || p_id_movimiento
                  group by idalmacen, idproducto, idunimed loop
            perform almacen.fn_mover_stock(r.idalmacen, r.idproducto, r.idunimed, -r.neto,
                                           'ANULA NI', 'NI ' || p_id_movimiento, null, p_id_usuario);
        end loop;
    end if;
    return '0,' || p_id_movimiento;
end $$;

-- Detail line of a note: op 1 inserts, op 2 updates, op 3 deletes line p_item. '0' done, '1'
-- no such note, '2' no such line.
create or replace function almacen.isp_detnotaingresoalm(p_op integer, p_id_movimiento bigint,
    p_item integer, p_id_producto varchar, p_descripcion varchar, p_modo_texto boolean,
    p_id_unidadkardex varchar, p_id_unidadingreso varchar, p_cantidad numeric,
    p_costo_unitario numeric, p_valor_venta numeric, p_imp_bruto numeric, p_imp_dscto numeric,
    p_porcent_dscto numeric, p_imp_igv numeric, p_porcent_igv numeric, p_imp_total numeric,
    p_id_estado integer, p_id_inventario integer, p_id_almacen integer, p_lista_precio integer,
    p_lote varchar, p_peso numeric, p_observaciones varchar, p_id_usuario varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.movalmacen where id_movimiento = p_id_movimiento) then
        return '1';
    end if;
    if p_op = 3 then
        delete from almacen.detmovalmacen where id_movimiento = p_id_movimiento and item = p_item;
        if not found then return '2'; end if;
        return '0';
    end if;
    if p_op = 2 then
        delete from almacen.detmovalmacen where id_movimiento = p_id_movimiento and item = p_item;
        if not found then return '2'; end if;
    end if;
    insert into almacen.detmovalmacen values (p_id_movimiento, p_item, p_id_producto, p_descripcion,
        p_modo_texto, p_id_unidadkardex, p_id_unidadingreso, p_cantidad, p_costo_unitario,
        p_valor_venta, p_imp_bruto, p_imp_dscto, p_porcent_dscto, p_imp_igv, p_porcent_igv,
        p_imp_total, p_id_estado, p_id_inventario, p_id_almacen, p_lista_precio, p_lote, p_peso,
        p_observaciones, p_id_usuario);
    return '0';
end $$;

-- Stock of a product from a note or purchase line. Op 1 takes p_cantidad out, 2 puts it in,
-- 3 and 4 are the edits of an entry and of an exit (they move the difference from
-- p_cantidad_old), 5 annuls an entry (out) and 6 an exit (back in). '0' done, '-1' the product
-- has no stock row in the warehouse and none could be made.
create or replace function almacen.spi_actualizar_existencias(p_op integer, p_idalmacen integer,
    p_idproducto varchar, p_idunimed varchar, p_cantidad numeric, p_cantidad_old numeric)
returns varchar language plpgsql as $$
declare
    v_cant numeric;
    v_doc  varchar := almacen.fn_nota_actual();
begin
    v_cant := case p_op when 1 then -p_cantidad
                        when 2 then p_cantidad
                        when 3 then p_cantidad - coalesce(p_cantidad_old, 0)
                        when 4 then coalesce(p_cantidad_old, 0) - p_cantidad
                        when 5 then -p_cantidad
                        when 6 then p_cantidad
              end;
    if v_cant is null then return '-2'; end if;
    if not almacen.fn_mover_stock(p_idalmacen, p_idproducto, p_idunimed, v_cant,
            case when p_op in (1, 4, 6) then 'NOTA SAL' else 'NOTA ING' end, v_doc) then
        return '-1';
    end if;
    return '0';
end $$;

-- ---------------------------------------------------------------------------------------------
-- Series of products. compras.sp_regseriesprod registers one serial number of a product that
-- comes into a warehouse (purchase, entry note, initial inventory): '0' done, '-2<serie>' the
-- product already has that serial number, '-10' unknown product or warehouse.
create or replace function compras.sp_regseriesprod(p_op integer, p_idserie varchar,
    p_idcompra varchar, p_idmeses varchar, p_anio varchar, p_serie varchar, p_modelo varchar,
    p_idmarca varchar, p_color varchar, p_fecha varchar, p_idproducto varchar, p_item integer,
    p_idunimed varchar, p_nro_chasis varchar, p_versions varchar, p_traccion varchar,
    p_peso_bruto varchar, p_codigo_cayman varchar, p_potencia_motor varchar, p_nro_ejes varchar,
    p_peso_neto varchar, p_nro_motor varchar, p_combustible varchar, p_dist_entre_ejes varchar,
    p_nro_puertas varchar, p_anio_fabricacion varchar, p_carroceria varchar, p_longitud varchar,
    p_nro_asientos varchar, p_anio_modelo varchar, p_formula_rodante varchar, p_ancho varchar,
    p_nro_pasajeros varchar, p_nro_unidad varchar, p_nro_ruedas varchar, p_altura varchar,
    p_nro_cilindros varchar, p_cilindrada varchar, p_carga_util varchar, p_idalmacen integer,
    p_estado varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.serie_producto where idproducto = p_idproducto and serie = p_serie) then
        return '-2' || p_serie;
    end if;
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then
        return '-10';
    end if;
    insert into almacen.serie_producto (idproducto, idalmacen, idunimed, serie, nro_chasis, nro_motor,
        color, anio_fabricacion, anio_modelo, idcompra, estado)
    values (p_idproducto, p_idalmacen, nullif(p_idunimed, ''), p_serie, p_nro_chasis, p_nro_motor,
        p_color, left(p_anio_fabricacion, 4), left(p_anio_modelo, 4), p_idcompra,
        coalesce(nullif(p_estado, ''), '1'));
    return '0';
exception when foreign_key_violation then
    return '-10';
end $$;

-- The serial numbers of an entry note: as compras.sp_regseriesprod, tied to note p_id_movalmacen.
create or replace function almacen.sp_regseriesprodalmacen(p_op integer, p_idserie varchar,
    p_idcompra varchar, p_idmeses varchar, p_anio varchar, p_serie varchar, p_modelo varchar,
    p_idmarca varchar, p_color varchar, p_fecha varchar, p_idproducto varchar, p_item integer,
    p_idunimed varchar, p_nro_chasis varchar, p_versions varchar, p_traccion varchar,
    p_peso_bruto varchar, p_codigo_cayman varchar, p_potencia_motor varchar, p_nro_ejes varchar,
    p_peso_neto varchar, p_nro_motor varchar, p_combustible varchar, p_dist_entre_ejes varchar,
    p_nro_puertas varchar, p_anio_fabricacion varchar, p_carroceria varchar, p_longitud varchar,
    p_nro_asientos varchar, p_anio_modelo varchar, p_formula_rodante varchar, p_ancho varchar,
    p_nro_pasajeros varchar, p_nro_unidad varchar, p_nro_ruedas varchar, p_altura varchar,
    p_nro_cilindros varchar, p_cilindrada varchar, p_carga_util varchar, p_idalmacen integer,
    p_estado varchar, p_id_movalmacen bigint)
returns varchar language plpgsql as $$
declare
    v_res varchar;
begin
    v_res := compras.sp_regseriesprod(p_op, p_idserie, nullif(p_idcompra, '0'), p_idmeses, p_anio,
        p_serie, p_modelo, p_idmarca, p_color, p_fecha, p_idproducto, p_item, p_idunimed,
        p_nro_chasis, p_versions, p_traccion, p_peso_bruto, p_codigo_cayman, p_potencia_motor,
        p_nro_ejes, p_peso_neto, p_nro_motor, p_combustible, p_dist_entre_ejes, p_nro_puertas,
        p_anio_fabricacion, p_carroceria, p_longitud, p_nro_asientos, p_anio_modelo,
        p_formula_rodante, p_ancho, p_nro_pasajeros, p_nro_unidad, p_nro_ruedas, p_altura,
        p_nro_cilindros, p_cilindrada, p_carga_util, p_idalmacen, p_estado);
    if v_res = '0' then
        update almacen.serie_producto set id_movalmacen = p_id_movalmacen
         where idproducto = p_idproducto and serie = p_serie;
    end if;
    return v_res;
end $$;

-- Serial number counted in an inventory: '0,<idserie>' (new or already registered), '-10'
-- unknown product.
create or replace function almacen.sp_regseriesprod_inveni(p_op integer, p_idserie varchar,
    p_serie varchar, p_idproducto varchar, p_idunimed varchar, p_color varchar,
    p_nro_chasis varchar, p_nro_motor varchar, p_anio_fabricacion varchar, p_anio_modelo varchar,
    p_idalmacen integer, p_estado varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    select idserie into v_id from almacen.serie_producto where idproducto = p_idproducto and serie = p_serie;
    if v_id is null then
        if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then
            return '-10';
        end if;
        insert into almacen.serie_producto (idproducto, idalmacen, idunimed, serie, nro_chasis,
            nro_motor, color, anio_fabricacion, anio_modelo, estado)
        values (p_idproducto, p_idalmacen, nullif(p_idunimed, ''), p_serie, p_nro_chasis, p_nro_motor,
            p_color, left(p_anio_fabricacion, 4), left(p_anio_modelo, 4), coalesce(nullif(p_estado, ''), '1'))
        returning idserie into v_id;
    end if;
    return '0,' || v_id;
end $$;

-- Ties a serial number to an inventory line: '0', '1' no such line.
create or replace function almacen.isp_grabar_seriepro_inveni(p_op integer, p_idinventario integer,
    p_item integer, p_idproducto varchar, p_idunimed varchar, p_idserie varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.inventario_detalle where idinventario = p_idinventario and item = p_item) then
        return '1';
    end if;
    insert into almacen.inventario_serie (idinventario, item, idproducto, idunimed, idserie)
    values (p_idinventario, p_item, p_idproducto, p_idunimed, p_idserie);
    return '0';
end $$;

-- Serial number of an initial inventory (p_idinv names it, kept as the series' origin
-- document): '0', or the codes of compras.sp_regseriesprod.
create or replace function almacen.sp_regseriesprod_inv_incial(p_op integer, p_idserie varchar,
    p_idinv varchar, p_serie varchar, p_modelo varchar, p_idmarca varchar, p_color varchar,
    p_idproducto varchar, p_idunimed varchar, p_nro_chasis varchar, p_versions varchar,
    p_traccion varchar, p_peso_bruto varchar, p_codigo_cayman varchar, p_potencia_motor varchar,
    p_nro_ejes varchar, p_peso_neto varchar, p_nro_motor varchar, p_combustible varchar,
    p_dist_entre_ejes varchar, p_nro_puertas varchar, p_anio_fabricacion varchar,
    p_carroceria varchar, p_longitud varchar, p_nro_asientos varchar, p_anio_modelo varchar,
    p_formula_rodante varchar, p_ancho varchar, p_nro_pasajeros varchar, p_nro_unidad varchar,
    p_nro_ruedas varchar, p_altura varchar, p_nro_cilindros varchar, p_cilindrada varchar,
    p_carga_util varchar, p_idalmacen varchar)
returns varchar language plpgsql as $$
begin
    return compras.sp_regseriesprod(p_op, p_idserie, p_idinv, null, null, p_serie, p_modelo,
        p_idmarca, p_color, null, p_idproducto, 0, p_idunimed, p_nro_chasis, p_versions,
        p_traccion, p_peso_bruto, p_codigo_cayman, p_potencia_motor, p_nro_ejes, p_peso_neto,
        p_nro_motor, p_combustible, p_dist_entre_ejes, p_nro_puertas, p_anio_fabricacion,
        p_carroceria, p_longitud, p_nro_asientos, p_anio_modelo, p_formula_rodante, p_ancho,
        p_nro_pasajeros, p_nro_unidad, p_nro_ruedas, p_altura, p_nro_cilindros, p_cilindrada,
        p_carga_util, nullif(p_idalmacen, '')::integer, '1');
end $$;

-- Deletes the serial numbers registered by document p_idgenerico (a purchase or an initial
-- inventory): '0', '-10' none, '-20' one of them is on a guide or an inventory, '-30' one of
-- them has been sold.
create or replace function almacen.sp_elimianr_series_productos(p_idgenerico varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.serie_producto where idcompra = p_idgenerico) then
        return '-10';
    end if;
    if exists (select 1 from almacen.serie_producto where idcompra = p_idgenerico and estado = 'V') then
        return '-30';
    end if;
    if exists (select 1 from almacen.serie_producto s where s.idcompra = p_idgenerico
                 and (exists (select 1 from almacen.guia_serie g where g.idserie in (s.idserie::text, s.serie))
                   or exists (select 1 from almacen.inventario_serie i where i.idserie in (s.idserie::text, s.serie)))) then
        return '-20';
    end if;
    delete from almacen.serie_producto where idcompra = p_idgenerico;
    return '0';
end $$;

-- A serial number of product p_idproducto leaves with a guide, a transfer or another exit.
-- Answers the serie_producto row, or null when the product has no such serial number.
create or replace function almacen.fn_serie(p_idproducto varchar, p_serie varchar)
returns almacen.serie_producto language plpgsql as $$
declare
    v almacen.serie_producto;
begin
    select * into v from almacen.serie_producto
     where idproducto = p_idproducto and (serie = p_serie or idserie::text = p_serie);
    return v;
end $$;

-- Serial number sold through remission guide p_idguia: marked dispatched ('D') and recorded
-- on the guide. '0', '-101' unknown serial number.
create or replace function almacen.sp_venta_series_guias_rem(p_op integer, p_idproducto varchar,
    p_idalmacen varchar, p_nrodocumento varchar, p_serie varchar, p_item varchar,
    p_idfacturacion varchar, p_idunimedbase varchar, p_idfacturabase varchar, p_cantidad varchar,
    p_idguia varchar)
returns varchar language plpgsql as $$
begin
    return almacen.series_prod_despachos(p_op, p_idproducto, p_idfacturabase, 'D', p_idguia, p_item,
                                         p_serie, p_idfacturacion);
end $$;

-- Serial number dispatched ('D') or moved ('A') with guide p_idguia: recorded on the guide;
-- a dispatch also marks it out of stock. '0', '-101' unknown serial number.
create or replace function almacen.series_prod_despachos(p_op integer, p_idproducto varchar,
    p_idfactorbase varchar, p_tipo varchar, p_idguia varchar, p_iditem varchar, p_serie varchar,
    p_idfacturacion varchar)
returns varchar language plpgsql as $$
declare
    v almacen.serie_producto := almacen.fn_serie(p_idproducto, p_serie);
begin
    if v.idserie is null then return '-101'; end if;
    if p_tipo = 'D' then
        update almacen.serie_producto set estado = 'D' where idserie = v.idserie;
    end if;
    insert into almacen.guia_serie (idguia, idserie, idventa, estado)
    values (p_idguia, v.idserie::text, p_idfacturacion, p_tipo);
    return '0';
end $$;

-- Ties a serial number to a guide or transfer guide: '0', '-1' no such guide.
create or replace function almacen.isp_grbar_guiarem_serieprod(p_idserie varchar, p_idguia varchar,
    p_idventa varchar, p_idusuario varchar, p_estado varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.guia_remision where idguiaremision = p_idguia)
       and not exists (select 1 from almacen.transferencia where idtransferencia = p_idguia) then
        return '-1';
    end if;
    insert into almacen.guia_serie (idguia, idserie, idventa, idusuario, estado)
    values (p_idguia, p_idserie, nullif(p_idventa, ''), p_idusuario, p_estado);
    return '0';
end $$;

-- Serial number that a transfer moves to the destination warehouse: '0', '-101' unknown.
create or replace function ventas.sp_venta_series_transferencias(p_op integer, p_idproducto varchar,
    p_idalmacen varchar, p_nrodocumento varchar, p_serie varchar, p_item varchar, p_idguia varchar,
    p_destino integer)
returns varchar language plpgsql as $$
declare
    v almacen.serie_producto := almacen.fn_serie(p_idproducto, p_serie);
begin
    if v.idserie is null then return '-101'; end if;
    update almacen.serie_producto set idalmacen = p_destino where idserie = v.idserie;
    return '0';
end $$;

-- Serial number that leaves through another exit (clsOtrasSalidas): marked sold ('V').
create or replace function ventas.sp_venta_series_otras_salidas(p_op integer, p_idproducto varchar,
    p_idalmacen varchar, p_nrodocumento varchar, p_serie varchar, p_item varchar,
    p_idfacturacion varchar)
returns varchar language plpgsql as $$
declare
    v almacen.serie_producto := almacen.fn_serie(p_idproducto, p_serie);
begin
    if v.idserie is null then return '-101'; end if;
    update almacen.serie_producto set estado = 'V' where idserie = v.idserie;
    return '0';
end $$;

-- ---------------------------------------------------------------------------------------------
-- Guías de remisión and transfer guides.
create or replace function almacen.fn_existe_almacen(p_idalmacen integer) returns boolean
language plpgsql as $$
begin
    return exists (select 1 from almacen.almacen where idalmacen = p_idalmacen);
end $$;

-- The document whose header this transaction saved or annulled last ('GR <id>' a guide, 'GT <id>'
-- a transfer guide, 'PED <id>' an order), as the kardex document of the stock its lines move.
create or replace function almacen.fn_guia_actual() returns varchar language plpgsql as $$
begin
    return nullif(current_setting('almacen.documento', true), '');
end $$;

-- Takes back the stock that the kardex rows of document p_doc moved (of one warehouse and
-- product when they are given).
create or replace function almacen.fn_revertir_stock(p_doc varchar, p_tipo varchar,
    p_idalmacen integer default null, p_idproducto varchar default null) returns void
language plpgsql as $$
declare
    r record;
begin
    for r in select idalmacen, idproducto, idunimed, sum(ingreso - salida) as neto
               from almacen.kardex where documento = p_doc
                and idalmacen = coalesce(p_idalmacen, idalmacen) and idproducto = coalesce(p_idproducto, idproducto)
              group by idalmacen, idproducto, idunimed having sum(ingreso - salida) <> 0 loop
        perform almacen.fn_mover_stock(r.idalmacen, r.idproducto, r.idunimed, -r.neto, p_tipo, p_doc);
    end loop;
end $$;

-- Guide header: op 1 inserts and answers '0<id>', op 2 updates guide p_idguia and answers
-- '0<id>'; '-10' another guide has the series and number, '-1' no guide to update.
create or replace function almacen.sp_guardar_guia_remision(p_op integer, p_idguia varchar,
    p_fecha_emision varchar, p_serie varchar, p_nrocomprobante varchar, p_importe_bruto varchar,
    p_tot_dscto varchar, p_subtotal varchar, p_igv varchar, p_total varchar, p_idmotivo varchar,
    p_idpersonal varchar, p_idtransportista varchar, p_idtipocambio varchar, p_iddivisa varchar,
    p_idtipcomprobante varchar, p_idformapago varchar, p_idtipventa varchar, p_idruta varchar,
    p_idcliente varchar, p_iddircliente varchar, p_idfacturacion varchar, p_idusuario varchar,
    p_idmovimiento varchar, p_idtienda varchar, p_comision varchar, p_baja varchar,
    p_estado varchar, p_direc_partida varchar, p_fec_inicio_traslado varchar,
    p_idtransaccion varchar)
returns varchar language plpgsql as $$
declare
    v_id varchar := case when p_op = 1 then null else p_idguia end;
begin
    if exists (select 1 from almacen.guia_remision where serie = p_serie and nrocomprobante = p_nrocomprobante
                 and anulado = 'N' and idguiaremision is distinct from v_id) then
        return '-10';
    end if;
    if p_op = 1 then
        v_id := nextval('almacen.guia_seq')::text;
        insert into almacen.guia_remision (idguiaremision) values (v_id);
    elsif not exists (select 1 from almacen.guia_remision where idguiaremision = v_id and anulado = 'N') then
        return '-1';
    end if;
    update almacen.guia_remision set
        fecha_emision = nullif(p_fecha_emision, '')::date, serie = p_serie, nrocomprobante = p_nrocomprobante,
        importe_bruto = nullif(p_importe_bruto, '')::numeric, tot_dscto = nullif(p_tot_dscto, '')::numeric,
        subtotal = nullif(p_subtotal, '')::numeric, igv = nullif(p_igv, '')::numeric,
        total = nullif(p_total, '')::numeric, idmotivo = nullif(p_idmotivo, ''), idpersonal = p_idpersonal,
        idtransportista = p_idtransportista, idtipocambio = p_idtipocambio, iddivisa = p_iddivisa,
        idtipcomprobante = p_idtipcomprobante, idformapago = p_idformapago, idtipventa = p_idtipventa,
        idruta = p_idruta, idcliente = p_idcliente, iddircliente = p_iddircliente,
        idfacturacion = p_idfacturacion, idusuario = p_idusuario, idmovimiento = p_idmovimiento,
        idtienda = p_idtienda, comision = nullif(p_comision, '')::numeric, baja = p_baja,
        estado = p_estado, direc_partida = p_direc_partida,
        fec_inicio_traslado = nullif(p_fec_inicio_traslado, '')::date, idtransaccion = p_idtransaccion
     where idguiaremision = v_id;
    perform set_config('almacen.documento', 'GR ' || v_id, true);
    return '0' || v_id;
end $$;

-- Guide line: op 1 adds it, op 2 replaces the line of the same item number. '0' done,
-- '-50<almacen>' unknown warehouse, '-51<producto>' unknown product, '-1' no such guide.
create or replace function almacen.sp_guardar_deta_guia_remision(p_op integer, p_idguia varchar,
    p_idproducto varchar, p_cantidad double precision, p_importe double precision,
    p_dscto_importe double precision, p_dscto_porcentaje integer, p_idalmacen integer,
    p_idunimed varchar, p_idfacturabasedet varchar, p_nroitem integer, p_fecha_emision varchar,
    p_idtienda varchar, p_idfacturacion varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.guia_remision where idguiaremision = p_idguia) then return '-1'; end if;
    if not almacen.fn_existe_almacen(p_idalmacen) then return '-50' || p_idalmacen; end if;
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then
        return '-51' || p_idproducto;
    end if;
    if p_op = 2 then
        delete from almacen.guia_remision_detalle where idguiaremision = p_idguia and nroitem = p_nroitem;
    end if;
    insert into almacen.guia_remision_detalle (idguiaremision, item, idproducto, cantidad, importe,
        dscto_importe, dscto_porcentaje, idalmacen, idunimed, idfacturabasedet, nroitem, idfacturacion)
    values (p_idguia, (select coalesce(max(item), 0) + 1 from almacen.guia_remision_detalle where idguiaremision = p_idguia),
        p_idproducto, p_cantidad, p_importe, p_dscto_importe, p_dscto_porcentaje, p_idalmacen, p_idunimed,
        p_idfacturabasedet, p_nroitem, p_idfacturacion);
    return '0';
end $$;

-- Before the lines of an edited guide, transfer guide or order move stock again, the stock that
-- the document (almacen.fn_guia_actual) had moved of the product in the warehouse goes back, so
-- that the edit moves the difference; a new document has moved nothing. The arguments are those of
-- sp_actualizar_stock_almacen_ventas, the factor in seventh place (the kardex holds base units).
-- '0' done.
create or replace function almacen.sp_actualizar_stock_almacen_extorno(p_op integer,
    p_idalmacen integer, p_idproducto varchar, p_idunimed varchar, p_idfacbase varchar,
    p_nroitem integer, p_factor double precision, p_idtienda varchar)
returns varchar language plpgsql as $$
begin
    perform almacen.fn_revertir_stock(almacen.fn_guia_actual(), 'EXTORNO', p_idalmacen, p_idproducto);
    return '0';
end $$;

-- Stock moved by a sale, a guide, another exit or a transfer: p_cantidad times the unit factor
-- (1 when none). Op 5 (transfer, destination) and 9 (credit note, goods back) put it in; 4 (guide),
-- 6 (transfer, origin), 7 (other exits) and the orders' ops take it out. A line of an order that
-- this transaction annulled puts back what the order took of the product in the warehouse.
-- '0' done, '-1' the product has no stock row in the warehouse.
create or replace function almacen.sp_actualizar_stock_almacen_ventas(p_op integer,
    p_idalmacen integer, p_idproducto varchar, p_idunimed varchar, p_idfacbase varchar,
    p_nroitem integer, p_cantidad double precision, p_idtienda varchar, p_factor double precision)
returns varchar language plpgsql as $$
declare
    v_cant numeric := p_cantidad::numeric * coalesce(nullif(p_factor, 0), 1)::numeric;
    v_doc  varchar := almacen.fn_guia_actual();
begin
    if v_doc like 'PED %' and exists (select 1 from ventas.pedido where idpedido = substr(v_doc, 5) and anulado = 'S') then
        perform almacen.fn_revertir_stock(v_doc, 'ANULA PED', p_idalmacen, p_idproducto);
        return '0';
    end if;
    if not almacen.fn_mover_stock(p_idalmacen, p_idproducto, p_idunimed,
            case when p_op in (5, 9) then v_cant else -v_cant end,
            case p_op when 4 then 'GUIA' when 5 then 'TRANSF ING' when 6 then 'TRANSF SAL' when 9 then 'NC' else 'SALIDA' end,
            coalesce(v_doc, p_idfacbase)) then
        return '-1';
    end if;
    return '0';
end $$;

-- Stock that a purchase or another entry puts in: p_cantidad times the unit factor.
create or replace function almacen.sp_actualizar_stock_almacen_compras(p_op integer,
    p_idalmacen integer, p_idproducto varchar, p_idunimed varchar, p_cantidad double precision,
    p_idtienda varchar, p_transito boolean, p_factor double precision)
returns varchar language plpgsql as $$
begin
    if not almacen.fn_mover_stock(p_idalmacen, p_idproducto, p_idunimed,
            p_cantidad::numeric * coalesce(nullif(p_factor, 0), 1)::numeric, 'COMPRA', null) then
        return '-1';
    end if;
    return '0';
end $$;

-- Makes the stock row of a product in the destination warehouse of a transfer: '0', '-1'
-- unknown product or unit.
create or replace function almacen.sp_generar_stock_almacen(p_idalmacen integer, p_idtienda varchar,
    p_idproducto varchar, p_idunimed varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.almacen_producto where idalmacen = p_idalmacen
                     and idproducto = p_idproducto and idunimed = p_idunimed) then
        if not exists (select 1 from almacen.producto where idproducto = p_idproducto)
           or not exists (select 1 from almacen.unidad_medida where codigo = p_idunimed) then
            return '-1';
        end if;
        insert into almacen.almacen_producto (idalmacen, idproducto, idunimed, estado, stock)
        values (p_idalmacen, p_idproducto, p_idunimed, '1', 0);
    end if;
    return '0';
end $$;

-- Annuls a guide: '0', '1' no such guide, '2' already annulled. The stock its lines took out
-- goes back and its dispatched serial numbers are in stock again.
create or replace function almacen.anular_guia_remision(p_id varchar, p_anulado varchar)
returns varchar language plpgsql as $$
declare
    v_anulado varchar;
begin
    select anulado into v_anulado from almacen.guia_remision where idguiaremision = p_id;
    if not found then return '1'; end if;
    if v_anulado <> 'N' then return '2'; end if;
    update almacen.guia_remision set anulado = coalesce(nullif(nullif(p_anulado, ''), 'N'), 'S')
     where idguiaremision = p_id;
    perform almacen.fn_revertir_stock('GR ' || p_id, 'ANULA GUIA');
    update almacen.serie_producto set estado = '1'
     where estado = 'D' and idserie::text in (select idserie from almacen.guia_serie where idguia = p_id);
    return '0';
end $$;

-- Transfer guide header: the outgoing guide (p_ref null) or the entry guide naming the outgoing
-- one in p_ref. Op 1 inserts and answers '0<id>'; op 2 updates guide p_idguia (the entry guide
-- of p_ref when p_ref is given). '-10' another guide of that side has the series and number,
-- '-1' no guide to update.
create or replace function almacen.sp_guardar_transf_almacen(p_op integer, p_idguia varchar,
    p_fecha_emision varchar, p_serie varchar, p_nrocomprobante varchar, p_importe_bruto varchar,
    p_tot_dscto varchar, p_subtotal varchar, p_igv varchar, p_total varchar, p_idmotivo varchar,
    p_idpersonal varchar, p_idtransportista varchar, p_idtipocambio varchar, p_iddivisa varchar,
    p_idtipcomprobante varchar, p_idformapago varchar, p_idtipventa varchar, p_idruta varchar,
    p_idcliente varchar, p_iddircliente varchar, p_idfacturacion varchar, p_idusuario varchar,
    p_idmovimiento varchar, p_idtienda varchar, p_comision varchar, p_baja varchar,
    p_estado varchar, p_direc_partida varchar, p_origen integer, p_destino integer,
    p_idtransaccion varchar, p_direc_llegada varchar, p_ref varchar, p_tipo varchar)
returns varchar language plpgsql as $$
declare
    v_id varchar;
begin
    if p_op <> 1 then
        if p_ref is null then
            v_id := p_idguia;
        else
            select idtransferencia into v_id from almacen.transferencia where idguia_ref = p_ref;
        end if;
        if not exists (select 1 from almacen.transferencia where idtransferencia = v_id and anulado = 'N') then
            return '-1';
        end if;
    end if;
    if exists (select 1 from almacen.transferencia where serie = p_serie and nrocomprobante = p_nrocomprobante
                 and anulado = 'N' and (idguia_ref is null) = (p_ref is null)
                 and idtransferencia is distinct from v_id) then
        return '-10';
    end if;
    if p_op = 1 then
        v_id := nextval('almacen.guia_seq')::text;
        insert into almacen.transferencia (idtransferencia, idguia_ref) values (v_id, p_ref);
    end if;
    update almacen.transferencia set
        fecha_emision = nullif(p_fecha_emision, '')::date, serie = p_serie, nrocomprobante = p_nrocomprobante,
        importe_bruto = nullif(p_importe_bruto, '')::numeric, tot_dscto = nullif(p_tot_dscto, '')::numeric,
        subtotal = nullif(p_subtotal, '')::numeric, igv = nullif(p_igv, '')::numeric,
        total = nullif(p_total, '')::numeric, idmotivo = nullif(p_idmotivo, ''), idpersonal = p_idpersonal,
        idtransportista = p_idtransportista, idtipocambio = p_idtipocambio, iddivisa = p_iddivisa,
        idtipcomprobante = p_idtipcomprobante, idformapago = p_idformapago, idtipventa = p_idtipventa,
        idruta = p_idruta, idcliente = p_idcliente, iddircliente = p_iddircliente,
        idfacturacion = p_idfacturacion, idusuario = p_idusuario, idmovimiento = p_idmovimiento,
        idtienda = p_idtienda, comision = nullif(p_comision, '')::numeric, baja = p_baja,
        estado = p_estado, direc_partida = p_direc_partida, origen = p_origen, destino = p_destino,
        idtransaccion = p_idtransaccion, direc_llegada = p_direc_llegada, tipo = p_tipo
     where idtransferencia = v_id;
    perform set_config('almacen.documento', 'GT ' || v_id, true);
    return '0' || v_id;
end $$;

-- Transfer guide line: op 1 adds it, op 2 replaces the line of the same product. '0' done,
-- '-51<producto>' unknown product, '-1' no such guide.
create or replace function almacen.sp_guardar_deta_guia_remision_transferencia(p_op integer,
    p_idguia varchar, p_idproducto varchar, p_cantidad double precision, p_precio double precision,
    p_dscto_importe double precision, p_dscto_porcentaje integer, p_idalmacen integer,
    p_idunimed varchar, p_factor varchar, p_idlocal integer, p_fecha_emision varchar,
    p_idtienda varchar, p_idfacturacion varchar, p_importe double precision)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.transferencia where idtransferencia = p_idguia) then return '-1'; end if;
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then
        return '-51' || p_idproducto;
    end if;
    if p_op = 2 then
        delete from almacen.transferencia_detalle where idtransferencia = p_idguia and idproducto = p_idproducto;
    end if;
    insert into almacen.transferencia_detalle (idtransferencia, item, idproducto, cantidad, precio,
        dscto_importe, dscto_porcentaje, idalmacen, idunimed, factor, idlocal, idfacturacion, importe)
    values (p_idguia, (select coalesce(max(item), 0) + 1 from almacen.transferencia_detalle where idtransferencia = p_idguia),
        p_idproducto, p_cantidad, p_precio, p_dscto_importe, p_dscto_porcentaje, p_idalmacen, p_idunimed,
        p_factor, p_idlocal, p_idfacturacion, p_importe);
    return '0';
end $$;

-- Confirms that a transfer arrived: '0', '1' no such guide, '2' annulled, '3' already confirmed.
create or replace function almacen.sp_confirm_transaferencia(p_id varchar, p_estado varchar)
returns varchar language plpgsql as $$
declare
    v almacen.transferencia;
begin
    select * into v from almacen.transferencia where idtransferencia = p_id;
    if not found then return '1'; end if;
    if v.anulado <> 'N' then return '2'; end if;
    if v.confirmado then return '3'; end if;
    update almacen.transferencia set confirmado = true, estado = coalesce(p_estado, estado)
     where idtransferencia in (p_id, v.idguia_ref) or idguia_ref = p_id;
    return '0';
end $$;

-- Annuls a transfer (both its guides): '0', '1' no such guide, '2' already annulled, '3'
-- already confirmed. The stock goes back to the origin and leaves the destination.
create or replace function almacen.anular_guia_remision_traslado(p_id varchar, p_anulado varchar)
returns varchar language plpgsql as $$
declare
    v almacen.transferencia;
    r record;
begin
    select * into v from almacen.transferencia where idtransferencia = p_id;
    if not found then return '1'; end if;
    if v.anulado <> 'N' then return '2'; end if;
    if v.confirmado then return '3'; end if;
    for r in select idtransferencia from almacen.transferencia
              where idtransferencia in (p_id, v.idguia_ref) or idguia_ref = p_id loop
        update almacen.transferencia set anulado = coalesce(nullif(nullif(p_anulado, ''), 'N'), 'S')
         where idtransferencia = r.idtransferencia;
        perform almacen.fn_revertir_stock('GT ' || r.idtransferencia, 'ANULA TR');
    end loop;
    return '0';
end $$;

-- Advances the correlative of a document series (voucher type, series, store) when a guide is
-- saved: '0', '1' no such series.
create or replace function archivo.isp_gencod_correlativo(p_op integer, p_idtipcomprobante varchar,
    p_serie varchar, p_idtienda varchar)
returns varchar language plpgsql as $$
begin
    update archivo.config_serie set correlativo = correlativo + 1
     where idtipcomprobante::text = p_idtipcomprobante and num_serie = p_serie and idtienda = p_idtienda;
    if not found then return '1'; end if;
    return '0';
end $$;

-- ---------------------------------------------------------------------------------------------
-- Inventories.
-- Header: op 1 opens an inventory of warehouse p_idalmacen and answers '0,<id>'; op 2 updates
-- it. '1' no such inventory, '2' it is closed.
create or replace function almacen.isp_grabar_inventario(p_op integer, p_idinventario integer,
    p_idalmacen integer, p_descripcion varchar, p_idusuario varchar)
returns varchar language plpgsql as $$
declare
    v_id integer;
    v_estado varchar;
begin
    if p_op = 1 then
        insert into almacen.inventario (idalmacen, descripcion, idusuario)
        values (p_idalmacen, p_descripcion, p_idusuario) returning idinventario into v_id;
        return '0,' || v_id;
    end if;
    select estado into v_estado from almacen.inventario where idinventario = p_idinventario;
    if not found then return '1'; end if;
    if v_estado = 'C' then return '2'; end if;
    update almacen.inventario set idalmacen = p_idalmacen, descripcion = p_descripcion, idusuario = p_idusuario
     where idinventario = p_idinventario;
    return '0,' || p_idinventario;
end $$;

-- Counted line: op 1 adds the count to the product's line (a new line the first time), op 2
-- sets it. Answers '0,<inventario>,<almacen>,<cantidad>,<costo>,<item>,<total>,<producto>,<unidad>';
-- '1' no such inventory, '2' it is closed.
create or replace function almacen.isp_grabar_det_inventario(p_op integer, p_idinventario integer,
    p_idalmacen integer, p_idproducto varchar, p_idunimed varchar, p_cantidad double precision,
    p_costo double precision, p_total double precision)
returns varchar language plpgsql as $$
declare
    v_estado varchar;
    d almacen.inventario_detalle;
begin
    select estado into v_estado from almacen.inventario where idinventario = p_idinventario;
    if not found then return '1'; end if;
    if v_estado = 'C' then return '2'; end if;
    update almacen.inventario_detalle
       set cantidad = case when p_op = 1 then cantidad else 0 end + p_cantidad::numeric,
           costo = p_costo, idalmacen = p_idalmacen
     where idinventario = p_idinventario and idproducto = p_idproducto and idunimed = p_idunimed
    returning * into d;
    if d.item is null then
        insert into almacen.inventario_detalle values (p_idinventario,
            (select coalesce(max(item), 0) + 1 from almacen.inventario_detalle where idinventario = p_idinventario),
            p_idalmacen, p_idproducto, p_idunimed, p_cantidad, p_costo, p_total)
        returning * into d;
    else
        update almacen.inventario_detalle set total = cantidad * costo
         where idinventario = d.idinventario and item = d.item returning * into d;
    end if;
    return concat_ws(',', '0', d.idinventario, d.idalmacen, d.cantidad, d.costo, d.item, d.total,
                     d.idproducto, d.idunimed);
end $$;

-- Deletes a counted line: '0', '1' no such line, '2' the inventory is closed.
create or replace function almacen.isp_delete_item_invi(p_idinventario integer, p_item integer)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from almacen.inventario where idinventario = p_idinventario and estado = 'C') then
        return '2';
    end if;
    delete from almacen.inventario_detalle where idinventario = p_idinventario and item = p_item;
    if not found then return '1'; end if;
    return '0';
end $$;

-- Closes an inventory: the stock of each counted product becomes the counted quantity (the
-- difference goes to the kardex). '0', '1' no such inventory, '2' already closed, '-1' a line
-- whose product cannot be stocked.
create or replace function almacen.ips_cerrar_inv_almacen(p_op integer, p_idinventario integer,
    p_idusuario varchar)
returns varchar language plpgsql as $$
declare
    v almacen.inventario;
    d record;
begin
    select * into v from almacen.inventario where idinventario = p_idinventario;
    if not found then return '1'; end if;
    if v.estado = 'C' then return '2'; end if;
    for d in select i.*, coalesce(p.stock, 0) as stock from almacen.inventario_detalle i
               left join almacen.almacen_producto p on p.idalmacen = coalesce(i.idalmacen, v.idalmacen)
                    and p.idproducto = i.idproducto and p.idunimed = i.idunimed
              where i.idinventario = p_idinventario loop
        if not almacen.fn_mover_stock(coalesce(d.idalmacen, v.idalmacen), d.idproducto, d.idunimed,
                d.cantidad - d.stock, 'INVENTARIO', 'INV ' || p_idinventario, d.costo, p_idusuario) then
            return '-1';
        end if;
    end loop;
    update almacen.inventario set estado = 'C' where idinventario = p_idinventario;
    return '0';
end $$;

-- Initial inventory of a product and unit in a warehouse, opened at zero: '0', '1' the product
-- already has one there, '-1' unknown product.
create or replace function almacen.grabar_inv_inicial(p_id varchar, p_cantidad integer,
    p_fec_proceso varchar, p_idalmacen varchar, p_idusuario varchar, p_costo integer,
    p_total integer, p_estado boolean, p_consolidado varchar, p_idproducto varchar, p_idunimed varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then return '-1'; end if;
    if exists (select 1 from almacen.inv_inicial where idalmacen = p_idalmacen::integer
                 and idproducto = p_idproducto and idunimed = p_idunimed) then
        return '1';
    end if;
    insert into almacen.inv_inicial (fec_proceso, idalmacen, idusuario, cantidad, costo, total,
        estado, consolidado, idproducto, idunimed)
    values (coalesce(nullif(p_fec_proceso, '')::date, current_date), p_idalmacen::integer, p_idusuario,
        p_cantidad, p_costo, p_total, p_estado, p_consolidado, p_idproducto, p_idunimed);
    return '0';
end $$;

-- Quantity, cost and total of an initial inventory: '0', '1' no such row, '2' consolidated.
create or replace function almacen.sp_actualiza_inv_inicial(p_id integer, p_cantidad double precision,
    p_costo double precision, p_total double precision)
returns varchar language plpgsql as $$
declare
    v_cons varchar;
begin
    select consolidado into v_cons from almacen.inv_inicial where idinv_inicial = p_id;
    if not found then return '1'; end if;
    if v_cons <> 'N' then return '2'; end if;
    update almacen.inv_inicial set cantidad = p_cantidad, costo = p_costo, total = p_total
     where idinv_inicial = p_id;
    return '0';
end $$;

-- Puts an initial inventory into stock: '0', '1' no such row, '2' already consolidated, '-1'
-- the product cannot be stocked.
create or replace function almacen.sp_consolidar_inv_inicial(p_id integer)
returns varchar language plpgsql as $$
declare
    v almacen.inv_inicial;
begin
    select * into v from almacen.inv_inicial where idinv_inicial = p_id;
    if not found then return '1'; end if;
    if v.consolidado <> 'N' then return '2'; end if;
    if not almacen.fn_mover_stock(v.idalmacen, v.idproducto, v.idunimed, v.cantidad, 'INV.INIC',
            'II ' || p_id, v.costo, v.idusuario) then
        return '-1';
    end if;
    update almacen.almacen_producto set stock_inicial = v.cantidad
     where idalmacen = v.idalmacen and idproducto = v.idproducto and idunimed = v.idunimed;
    update almacen.inv_inicial set consolidado = 'S' where idinv_inicial = p_id;
    return '0';
end $$;

-- Sets the stock and average cost of a product in a warehouse to the kardex balance:
-- '0', '1' the product has no stock row there.
create or replace function almacen.usp_actualizar_saldos_almacen(p_idalmacen integer,
    p_idproducto varchar, p_idunimed varchar, p_cantidad double precision, p_costo double precision)
returns varchar language plpgsql as $$
begin
    update almacen.almacen_producto set stock = p_cantidad, costo_promedio = p_costo
     where idalmacen = p_idalmacen and idproducto = p_idproducto and idunimed = trim(p_idunimed);
    if not found then return '1'; end if;
    return '0';
end $$;

-- ---------------------------------------------------------------------------------------------
-- Kardex. The callers send their parameters as text, with an empty one at the end:
-- p[1] warehouse, p[2] product, p[3] from date, p[4] to date ('' for all).
-- One row a kardex movement at weighted average cost, in the columns DataSet.EjecutaKardex names.
create or replace function almacen.isp_kardex_valorado_costo_promedio(variadic p text[])
returns setof record language plpgsql as $$
declare
    k record;
    v_key text := null;
    v_cant numeric; v_costo numeric; v_fila integer := 0;
    v_cu numeric;
    r record;
begin
    for k in select kx.*, pr.descripcion, pr.cod_grupo, pr.cod_subgrupo
               from almacen.kardex kx join almacen.producto pr on pr.idproducto = kx.idproducto
              where (coalesce(p[1], '') = '' or kx.idalmacen = p[1]::integer)
                and (coalesce(p[2], '') = '' or kx.idproducto = p[2])
                and (coalesce(p[4], '') = '' or kx.fecha::date <= p[4]::date)
              order by kx.idalmacen, kx.idproducto, kx.idunimed, kx.fecha, kx.idkardex loop
        if v_key is distinct from k.idalmacen || '|' || k.idproducto || '|' || k.idunimed then
            v_key := k.idalmacen || '|' || k.idproducto || '|' || k.idunimed;
            v_cant := 0; v_costo := 0;
        end if;
        if k.ingreso > 0 then
            v_cu := coalesce(k.costo, 0);
            v_cant := v_cant + k.ingreso;
            v_costo := v_costo + k.ingreso * v_cu;
        else
            v_cu := case when v_cant > 0 then v_costo / v_cant else coalesce(k.costo, 0) end;
            v_cant := v_cant - k.salida;
            v_costo := v_costo - k.salida * v_cu;
        end if;
        continue when coalesce(p[3], '') <> '' and k.fecha::date < p[3]::date;
        v_fila := v_fila + 1;
        select k.idproducto::text, k.descripcion::text, k.cod_grupo::text, k.cod_subgrupo::text,
               k.idunimed::text, 1::numeric(20,6), k.fecha::timestamp, k.tipo_mov::text, k.documento::text,
               ''::text, ''::text,
               k.ingreso::numeric(20,6), (case when k.ingreso > 0 then v_cu else 0 end)::numeric(20,6),
               (k.ingreso * v_cu)::numeric(20,6),
               k.salida::numeric(20,6), (case when k.salida > 0 then v_cu else 0 end)::numeric(20,6),
               (k.salida * v_cu)::numeric(20,6),
               v_cant::numeric(20,6), (case when v_cant <> 0 then v_costo / v_cant else 0 end)::numeric(20,6),
               v_costo::numeric(20,6),
               (case when k.ingreso > 0 then 'I' else 'S' end)::text, v_fila, k.idunimed::char(3),
               k.idalmacen::integer
          into r;
        return next r;
    end loop;
end $$;

-- The same rows through a cursor (clsInventarios.kardex_valorizado_promedio).
create or replace function func_kardex_valorizado_promedio_dinamicogeneral(variadic p text[])
returns refcursor language plpgsql as $$
declare
    c refcursor;
begin
    open c for select * from almacen.isp_kardex_valorado_costo_promedio(variadic p) as (codarti text,
        descrip text, grupo text, linea text, unidmed text, contenido numeric(20,6), fecha timestamp,
        tipodoc text, documento text, cliprov text, ruc text, cant1 numeric(20,6), c_unid1 numeric(20,6),
        total1 numeric(20,6), cant2 numeric(20,6), c_unid2 numeric(20,6), total2 numeric(20,6),
        cant3 numeric(20,6), c_unid3 numeric(20,6), total3 numeric(20,6), movi text, fila integer,
        idunimed char(3), idalmacen integer);
    return c;
end $$;

-- Products by quantity gone out in the period, most first, through a cursor.
create or replace function almacen.fun_productos_alta_rotacion(variadic p text[])
returns refcursor language plpgsql as $$
declare
    c refcursor;
begin
    open c for select k.idproducto, pr.descripcion, k.idunimed, sum(k.salida) as cantidad_salida,
                      count(*) as movimientos
                 from almacen.kardex k join almacen.producto pr on pr.idproducto = k.idproducto
                where k.salida > 0
                  and (coalesce(p[1], '') = '' or k.idalmacen = p[1]::integer)
                  and (coalesce(p[3], '') = '' or k.fecha::date >= p[3]::date)
                  and (coalesce(p[4], '') = '' or k.fecha::date <= p[4]::date)
                group by k.idproducto, pr.descripcion, k.idunimed
                order by sum(k.salida) desc, k.idproducto;
    return c;
end $$;

-- ---------------------------------------------------------------------------------------------
-- Other exits (clsOtrasSalidas): a voucher of ventas.facturacion with its lines.
-- Header: op 1 registers under the next number, op 2 updates p_idfacturacion; '0' followed by the
-- number, '-51' the series and number of that voucher type already exist, '-1' no such voucher.
create or replace function ventas.sp_guardar_cabecera_facturacion(p_op integer, p_idfacturacion varchar,
    p_fecha_mov varchar, p_monto_igv varchar, p_monto_subtotal varchar, p_monto_total varchar,
    p_idusuario varchar, p_serie_documento varchar, p_nro_documento varchar, p_idpedido varchar,
    p_idtipcomprobante varchar, p_idtienda varchar, p_estado varchar, p_anulado varchar,
    p_facturado varchar, p_impreso varchar, p_nro_impresiones varchar, p_idtipventa varchar,
    p_idformapago integer, p_iddivisa varchar, p_idtipocambio varchar, p_idturno varchar,
    p_idtransaccion varchar, p_estado_credito varchar, p_dias_credito varchar, p_porcent_igv varchar,
    p_porcent_dscto varchar, p_idruta varchar, p_idcliente varchar, p_iddircliente varchar,
    p_idpersonal varchar, p_idtipooperacion varchar)
returns varchar language plpgsql as $$
declare
    v_id varchar := case when p_op = 1 then null else nullif(trim(p_idfacturacion), '') end;
begin
    if exists (select 1 from ventas.facturacion
                where serie_documento = p_serie_documento and nro_documento = p_nro_documento
                  and idtipcomprobante is not distinct from nullif(p_idtipcomprobante, '')::integer
                  and idfacturacion is distinct from v_id and anulado <> 'S') then
        return '-51';
    end if;
    if p_op = 1 then
        v_id := lpad((coalesce((select max(idfacturacion::bigint) from ventas.facturacion
                                where idfacturacion ~ '^[0-9]+$'), 0) + 1)::text, 10, '0');
        insert into ventas.facturacion (idfacturacion) values (v_id);
    elsif not exists (select 1 from ventas.facturacion where idfacturacion = v_id) then
        return '-1';
    end if;
    update ventas.facturacion set
        fecha_mov = coalesce(nullif(p_fecha_mov, '')::date, current_date),
        monto_igv = nullif(p_monto_igv, '')::numeric, monto_subtotal = nullif(p_monto_subtotal, '')::numeric,
        monto_total = nullif(p_monto_total, '')::numeric, idusuario = p_idusuario,
        serie_documento = p_serie_documento, nro_documento = p_nro_documento,
        idpedido = nullif(p_idpedido, ''), idtipcomprobante = nullif(p_idtipcomprobante, '')::integer,
        idtienda = p_idtienda, estado = p_estado, anulado = coalesce(nullif(p_anulado, ''), 'N'),
        facturado = p_facturado, impreso = p_impreso, nro_impresiones = nullif(p_nro_impresiones, '')::integer,
        idtipventa = nullif(p_idtipventa, '')::integer, idformapago = nullif(p_idformapago, 0),
        iddivisa = nullif(p_iddivisa, '')::integer, idtipocambio = p_idtipocambio, idturno = p_idturno,
        idtransaccion = p_idtransaccion, estado_credito = p_estado_credito,
        dias_credito = nullif(p_dias_credito, '')::integer, porcent_igv = nullif(p_porcent_igv, '')::numeric,
        porcent_dscto = nullif(p_porcent_dscto, '')::numeric, idruta = nullif(p_idruta, ''),
        idcliente = nullif(p_idcliente, '')::integer, iddircliente = nullif(p_iddircliente, '')::integer,
        idpersonal = nullif(p_idpersonal, ''), idtipooperacion = p_idtipooperacion
     where idfacturacion = v_id;
    return '0' || v_id;
end $$;

-- A line of another exit: product p_idproducto out of warehouse p_idalmacen. '0'; '-50' followed
-- by the warehouse when it does not exist, '-51' followed by the product when it does not exist,
-- '-1' no such voucher.
create or replace function ventas.sp_guardar_detalle_otros_ing(p_op integer, p_idfacturacion varchar,
    p_idproducto varchar, p_idalmacen integer, p_idunimed varchar, p_cantidad double precision,
    p_costo double precision, p_valor_venta double precision, p_total double precision,
    p_peso varchar, p_idunidadkardex varchar, p_idunimed_mov integer, p_dscto double precision,
    p_idtipo_operacion integer, p_idtienda varchar, p_idserie varchar)
returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.facturacion where idfacturacion = p_idfacturacion) then
        return '-1';
    end if;
    if not almacen.fn_existe_almacen(p_idalmacen) then return '-50' || coalesce(p_idalmacen::text, ''); end if;
    if not exists (select 1 from almacen.producto where idproducto = p_idproducto) then
        return '-51' || p_idproducto;
    end if;
    insert into ventas.detalle_facturacion (idfacturacion, idproducto, cantidad, precio, subtotal, importe,
        total, estado, idunimed, idtienda, idalmacen)
    values (p_idfacturacion, p_idproducto, round(p_cantidad), p_costo, p_total, p_total, p_total, '1',
        p_idunimed, p_idtienda, p_idalmacen::text);
    return '0';
end $$;

-- ---------------------------------------------------------------------------------------------
-- Other entries (clsOtrosIngresos): a purchase registered with the id the caller gives.
-- '0' done, '10' the supplier's document (type, series, number) or the id is already registered,
-- '-403' no purchase to update (op 2).
create or replace function compras.sp_reguistrarcompra(p_op integer, p_idcompra varchar,
    p_idusuario varchar, p_serie varchar, p_nrocomprobante varchar, p_valor_bruto varchar,
    p_igv varchar, p_total varchar, p_estado varchar, p_idtienda varchar, p_anio varchar,
    p_nro_compra varchar, p_fec_ing_almacen varchar, p_total_compra varchar,
    p_fec_ing_sistema varchar, p_fec_documento varchar, p_idproveedor varchar, p_iddistrito varchar,
    p_iddirproveedor varchar, p_idordencompra varchar, p_idformapago varchar,
    p_tipo_comprobante varchar, p_idcomprobante_referencia varchar, p_serie_ref varchar,
    p_nro_comprobante_ref varchar, p_actualiza_costo varchar, p_dias_credito varchar,
    p_std_reintegro varchar, p_monto_dscto varchar, p_porcent_dscto varchar, p_valor_venta varchar,
    p_valreintegro varchar, p_exonerado varchar, p_val_igv varchar, p_percepcion varchar,
    p_soles varchar, p_equivalente varchar, p_idmeses varchar, p_transito boolean,
    p_credito boolean, p_flag varchar, p_iddivisa varchar)
returns varchar language plpgsql as $$
begin
    if exists (select 1 from compras.compra where idcompra is distinct from p_idcompra
                 and serie = p_serie and nrocomprobante = p_nrocomprobante
                 and tipo_comprobante is not distinct from p_tipo_comprobante
                 and idproveedor is not distinct from p_idproveedor) then
        return '10';
    end if;
    if p_op = 1 then
        if exists (select 1 from compras.compra where idcompra = p_idcompra) then return '10'; end if;
        insert into compras.compra (idcompra) values (p_idcompra);
    elsif not exists (select 1 from compras.compra where idcompra = p_idcompra) then
        return '-403';
    end if;
    update compras.compra set idusuario = p_idusuario, serie = p_serie, nrocomprobante = p_nrocomprobante,
        valor_bruto = nullif(p_valor_bruto, '')::numeric, igv = nullif(p_igv, '')::numeric,
        total = nullif(p_total, '')::numeric, estado = p_estado, idtienda = p_idtienda,
        fec_documento = nullif(p_fec_documento, '')::date, idproveedor = p_idproveedor,
        tipo_comprobante = p_tipo_comprobante, idformapago = p_idformapago,
        idordencompra = p_idordencompra, transito = p_transito, credito = p_credito, iddivisa = p_iddivisa
     where idcompra = p_idcompra;
    return '0';
end $$;

-- A line of an other entry (clsOtrosIngresos): op 1 or 2 adds it. '0' done, '-1' no such purchase
-- or product. The purchase edit (clsCompras.ActualizarcabeceraCompra, whose header marks the
-- transaction) sends the values of compras.sp_registra_detalle_compra in its order, and they go there.
create or replace function compras.sp_registra_detalle_compra_update(p_op integer,
    p_cantidad double precision, p_costo double precision, p_a double precision, p_flag varchar,
    p_idcompra varchar, p_idproducto varchar, p_idunimed varchar, p_idalmacen integer,
    p_idunidad varchar, p_idunimed_mov integer, p_b double precision, p_igv double precision,
    p_subtotal double precision, p_c double precision, p_subtotal2 double precision,
    p_costo2 double precision, p_d double precision, p_total double precision, p_e double precision,
    p_date_act varchar, p_fec_ing_sistema varchar, p_idmeses varchar, p_anio varchar,
    p_idtipo_operacion integer, p_idserie varchar)
returns varchar language plpgsql as $$
begin
    if current_setting('compras.edicion', true) = p_idcompra then
        return compras.sp_registra_detalle_compra(p_op, p_cantidad, p_costo, p_a, p_flag, p_idcompra,
            p_idproducto, p_idunimed, p_idalmacen, p_idunidad, p_idunimed_mov, p_b, p_igv, p_subtotal,
            p_c, p_subtotal2, p_costo2, p_d, p_total, p_e, p_date_act, p_fec_ing_sistema, p_idmeses,
            p_anio, p_idtipo_operacion);
    end if;
    if not exists (select 1 from compras.compra where idcompra = p_idcompra)
       or not exists (select 1 from almacen.producto where idproducto = p_idproducto) then
        return '-1';
    end if;
    insert into compras.detalle_compra (idcompra, item, idproducto, idunimed, idalmacen, cantidad, costo,
        subtotal, igv, total)
    values (p_idcompra, (select coalesce(max(item), 0) + 1 from compras.detalle_compra where idcompra = p_idcompra),
        p_idproducto, p_idunimed, p_idalmacen, p_cantidad, p_costo, p_subtotal, p_igv, p_total);
    return '0';
end $$;
