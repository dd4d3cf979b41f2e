-- Parties: clients (with their addresses, contacts, guarantors and credit lines), contacts,
-- suppliers (addresses, contacts, banks, payment terms), the company agenda, personnel and
-- routes (clsCliente, clsContacto, clsPersonal, clsProveedor, clsProveedorBanco,
-- clsDirProveedor, clsContactoProveedor, clsCondicionPagoProveedor, clsRuta, clsAgendaEmpresa).

-- Tables

-- Small catalogs the client screens list.
create table estado_civil (
    codigo varchar(10) primary key,
    nombre varchar(60) not null
);

create table tipo_vivienda (
    codigo varchar(10) primary key,
    nombre varchar(60) not null
);

create table ventas.tipo_vivienda (
    codigo varchar(10) primary key,
    nombre varchar(60) not null
);

-- Sales routes, each in a zone.
create table ventas.ruta (
    codigo      varchar(10) primary key,
    cod_zona    varchar(10) references zona (codigo),
    nombre      varchar(100) not null,
    estado      varchar(10),
    cod_usuario varchar(20)
);

-- Personnel. Codes are six digits ('000001').
create table personal (
    cod_personal         varchar(10) primary key,
    cod_barra            varchar(30),
    nombre               varchar(60) not null,
    nom_paterno          varchar(60),
    nom_materno          varchar(60),
    direccion            varchar(200),
    fecha_ingreso        date,
    fecha_salida         date,
    dni                  varchar(15),
    fec_nac              date,
    email                varchar(100),
    carnet_essalud       varchar(30),
    telefono             varchar(30),
    lug_nac              varchar(100),
    fech_reingreso       date,
    porcent_prod         numeric(8,2),
    nro_hijos            integer,
    carga_fam            varchar(10),
    clav_asisten         varchar(30),
    hora_entrada         varchar(10),
    hora_salida          varchar(10),
    situacion_laboral    varchar(30),
    cuenta_banc          varchar(40),
    cod_afp              varchar(20),
    cod_afp_autogenerado varchar(30),
    ruc                  varchar(15),
    cod_ubigeo           varchar(10),
    estado               varchar(10),
    cod_usuario          varchar(20),
    foto                 varchar(200),
    -- Assignments to the general tables (sp_saveupdateasignacion_tab).
    cod_area             varchar(10) references area (codigo),
    cod_cargo            varchar(10) references cargo (codigo),
    cod_estadcivil       varchar(10),
    cod_gradintruccion   varchar(10),
    cod_lugtrab          varchar(10),
    cod_profesion        varchar(10),
    cod_sexo             varchar(10),
    cod_turno            integer references turno (idturno)
);

-- Personnel of each store (archivo.tienda, the stores of 20_sistema.sql).
create table archivo.tienda_personal (
    cod_personal varchar(10) not null references personal,
    idtienda     varchar(10) not null,
    estado       varchar(10),
    primary key (cod_personal, idtienda)
);

-- Sellers of each route.
create table ventas.vendedor_ruta (
    codigo       varchar(10) not null references ventas.ruta,
    cod_personal varchar(10) not null references personal,
    estado       varchar(10),
    fecha        timestamp default now(),
    primary key (codigo, cod_personal)
);

-- Contacts: representatives of clients and suppliers, and guarantors (avales).
create table contacto (
    idrepresentante    serial primary key,
    nombre             varchar(200) not null,
    direccion          varchar(200),
    nro_documento      varchar(20),
    telefono           varchar(30),
    celular            varchar(30),
    email              varchar(100),
    estadocivil        varchar(10),
    ocupacion          varchar(100),
    centro_trabajo     varchar(200),
    cargo              varchar(100),
    ing_mensual        numeric(12,2),
    fecha              timestamp default now(),
    -- What a guarantor also gives (clsContacto.GuardarAval).
    localidad            varchar(100),
    rpm                  varchar(30),
    rpc                  varchar(30),
    dir_trabajo          varchar(200),
    trabj_actual         varchar(200),
    iddistrito           varchar(10) references distrito (codigo),
    antiguedad           varchar(30),
    edad                 varchar(10),
    dni_conyugue         varchar(20),
    nom_conyuge          varchar(200),
    trabajo_conyugue     varchar(200),
    cargo_conyugue       varchar(100),
    ing_mensual_conyugue numeric(12,2),
    telefono_conyugue    varchar(30),
    antiguedad_conyugue  varchar(30),
    situacion_vivienda   varchar(30)
);

create table cliente (
    idcliente          serial primary key,
    nro_documento      varchar(20),
    nombre             varchar(200) not null,
    email              varchar(100),
    web                varchar(100),
    fecha_act          timestamp default now(),
    idtipcliente       integer references ventas.tipcliente,
    idcategoria        integer references categoriacliente,
    tipopersona        varchar(20),
    concientizado      varchar(10),
    agenteperceptor    varchar(10),
    idaval             integer references contacto,
    deuda_confidencial varchar(10),
    idactividad        integer references atividad_economica,
    idtipodocumento    integer references ventas.tipo_documento,
    idruta             varchar(10) references ventas.ruta,
    estado             boolean default true,
    telefono           varchar(30),
    codigo_ref         varchar(30),
    estadocivil        varchar(10),
    sexo               varchar(10),
    no_apto_credito    varchar(10),
    copropietario      varchar(200)
);

-- Addresses of a client, each on a route.
create table dircliente (
    iddircliente       serial primary key,
    idcliente          integer not null references cliente,
    idruta             varchar(10) references ventas.ruta,
    direccion          varchar(250) not null,
    estado             varchar(10),
    referencias        varchar(250),
    ocupacion          varchar(100),
    profesion          varchar(100),
    edad               varchar(10),
    trabajo_actual     varchar(200),
    direccion_trabajo  varchar(250),
    cargo              varchar(100),
    antiguedad         varchar(30),
    situacion_vivienda varchar(30),
    tipo_direccion     varchar(30),
    centro_poblado     varchar(100)
);

-- Contacts of a client.
create table contacto_cliente (
    idcliente        integer not null references cliente,
    idrepresentante  integer not null references contacto,
    fecha            timestamp default now(),
    estado           varchar(10),
    contac_principal varchar(10),
    primary key (idcliente, idrepresentante)
);

-- Guarantors of a client.
create table aval_cliente (
    idcliente       integer not null references cliente,
    idrepresentante integer not null references contacto,
    fecha           timestamp default now(),
    estado          varchar(10) default 'A',
    primary key (idcliente, idrepresentante)
);

-- Credit lines of a client, by sale type.
create table linea_credito_cliente (
    idlineacredito serial primary key,
    idcliente      integer not null references cliente,
    line_credito   numeric(12,2) not null,
    fecha          timestamp default now(),
    idtipventa     integer references tipventa,
    estado         varchar(1)
);

create table proveedor (
    cod_proveedor varchar(20) primary key,
    ruc           varchar(20),
    razon_social  varchar(200) not null,
    nom_comercial varchar(200),
    email         varchar(100),
    cod_tipprov   varchar references tipo_proveedor (codigo),
    estado        varchar(10),
    cod_usuario   varchar(20),
    fecha         timestamp default now()
);

create table dirproveedor (
    iddirproveedor serial primary key,
    cod_proveedor  varchar(20) not null references proveedor,
    iddistrito     varchar(10) references distrito (codigo),
    nomvia         varchar(250),
    estado         varchar(10)
);

create table contactoproveedor (
    cod_proveedor   varchar(20) not null references proveedor,
    idrepresentante integer not null references contacto,
    representante   varchar(100),
    estado          varchar(100),
    primary key (cod_proveedor, idrepresentante)
);

create table proveedor_banco (
    cod_proveedor varchar(20) not null references proveedor,
    idbanco       varchar(20) not null references banco (codigo),
    nrocuenta     varchar(40) not null,
    iddivisa      integer references divisa,
    estado        varchar(10),
    primary key (cod_proveedor, nrocuenta)
);

create table condicionpago_proveedor (
    cod_proveedor varchar(20) not null references proveedor,
    cod_formapago integer not null references formapago,
    dias_credito  integer,
    estado        varchar(10),
    primary key (cod_proveedor, cod_formapago)
);

-- Phone numbers of suppliers, clients, carriers and contacts, by store.
create table agenda_empresa (
    idagendaempresa   serial primary key,
    cod_proveedor     varchar(20) references proveedor,
    cod_cliente       integer references cliente,
    cod_representante integer references contacto,
    telefono          varchar(30),
    estado            varchar(10),
    cod_tienda        varchar(10),
    tipo_com          varchar(20),
    cod_tipo_movil    varchar(20) references tipo_movil (codigo),
    cod_transportista integer references transportista
);

-- Functions. Codes sent as strings are cast here; an empty string counts as no value.

-- Routes (clsRuta): op 1 inserts, 2 updates; '0' done, '1' the code or name exists, '2' no
-- route to update.
create or replace function sp_saveupdateruta(p_op integer, p_codigo varchar, p_cod_zona varchar,
    p_nombre varchar, p_estado varchar, p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from ventas.ruta where (codigo = p_codigo and p_op = 1)
               or (upper(nombre) = upper(p_nombre) and codigo <> p_codigo)) then
        return '1';
    end if;
    if p_op = 1 then
        insert into ventas.ruta values (p_codigo, nullif(p_cod_zona, ''), p_nombre, p_estado, p_cod_usuario);
        return '0';
    end if;
    update ventas.ruta set cod_zona = nullif(p_cod_zona, ''), nombre = p_nombre, estado = p_estado,
           cod_usuario = p_cod_usuario where codigo = p_codigo;
    if not found then return '2'; end if;
    return '0';
end $$;

-- '0' deleted, '1' clients use the route, '2' sellers are assigned to it, '3' no such route.
create or replace function sp_deleteruta(p_codigo varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from cliente where idruta = p_codigo)
       or exists (select 1 from dircliente where idruta = p_codigo) then
        return '1';
    end if;
    if exists (select 1 from ventas.vendedor_ruta where codigo = p_codigo) then return '2'; end if;
    delete from ventas.ruta where codigo = p_codigo;
    if not found then return '3'; end if;
    return '0';
end $$;

-- Assigns a seller to a route (again: sets its state); '0' done, '-1' no such route or seller.
create or replace function ventas.proc_garabar_vend_ruta(p_ruta varchar, p_cod_personal varchar,
    p_estado varchar, p_fecha varchar) returns varchar language plpgsql as $$
begin
    if not exists (select 1 from ventas.ruta where codigo = p_ruta)
       or not exists (select 1 from personal where cod_personal = p_cod_personal) then
        return '-1';
    end if;
    insert into ventas.vendedor_ruta (codigo, cod_personal, estado)
    values (p_ruta, p_cod_personal, p_estado)
    on conflict (codigo, cod_personal) do update set estado = excluded.estado, fecha = now();
    return '0';
end $$;

-- Suppliers (clsProveedor). sp_registraproveedor answers '1' and the supplier's code (a new
-- six-digit one when none is sent), '2' when the business name exists, '3' when the RUC does.
create or replace function sp_registraproveedor(p_codigo varchar, p_ruc varchar, p_razon_social varchar,
    p_nom_comercial varchar, p_email varchar, p_cod_tipprov varchar, p_estado varchar,
    p_cod_usuario varchar) returns varchar language plpgsql as $$
declare
    v_codigo varchar := nullif(trim(p_codigo), '');
begin
    if exists (select 1 from proveedor where upper(razon_social) = upper(trim(p_razon_social))) then
        return '2';
    end if;
    if exists (select 1 from proveedor where ruc = trim(p_ruc)) then return '3'; end if;
    if v_codigo is null then
        select lpad((coalesce(max(cod_proveedor::integer), 0) + 1)::text, 6, '0') into v_codigo
          from proveedor where cod_proveedor ~ '^[0-9]+$';
    end if;
    insert into proveedor (cod_proveedor, ruc, razon_social, nom_comercial, email, cod_tipprov, estado, cod_usuario)
    values (v_codigo, trim(p_ruc), trim(p_razon_social), p_nom_comercial, p_email,
            nullif(p_cod_tipprov, ''), p_estado, p_cod_usuario);
    return '1' || v_codigo;
end $$;

-- '1' updated, '0' no such supplier, '2' the business name or RUC belongs to another supplier.
create or replace function sp_updateproveedor(p_codigo varchar, p_ruc varchar, p_razon_social varchar,
    p_nom_comercial varchar, p_email varchar, p_cod_tipprov varchar, p_estado varchar,
    p_cod_usuario varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from proveedor where cod_proveedor <> p_codigo
               and (upper(razon_social) = upper(p_razon_social) or ruc = p_ruc)) then
        return '2';
    end if;
    update proveedor set ruc = p_ruc, razon_social = p_razon_social, nom_comercial = p_nom_comercial,
           email = p_email, cod_tipprov = nullif(p_cod_tipprov, ''), estado = p_estado,
           cod_usuario = p_cod_usuario
     where cod_proveedor = p_codigo;
    if not found then return '0'; end if;
    return '1';
end $$;

-- Deletes a supplier with its addresses, contacts, accounts, terms and agenda: '0' done, '1' the
-- supplier has operations, '2' no such supplier.
create or replace function sp_deleteproveedor(p_codigo varchar) returns varchar language plpgsql as $$
begin
    delete from dirproveedor where cod_proveedor = p_codigo;
    delete from contactoproveedor where cod_proveedor = p_codigo;
    delete from proveedor_banco where cod_proveedor = p_codigo;
    delete from condicionpago_proveedor where cod_proveedor = p_codigo;
    delete from agenda_empresa where cod_proveedor = p_codigo;
    delete from proveedor where cod_proveedor = p_codigo;
    if not found then return '2'; end if;
    return '0';
exception when foreign_key_violation then
    return '1';
end $$;

-- A contact by document number: '0' and the new contact's code, or '1' and the code of the
-- contact that has that document already.
create or replace function sp_registracontacto1(p_nombre varchar, p_direccion varchar,
    p_nro_documento varchar, p_telefono varchar) returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    select idrepresentante into v_id from contacto
     where nro_documento = trim(p_nro_documento) and trim(p_nro_documento) <> '' order by 1 limit 1;
    if v_id is not null then return '1' || v_id; end if;
    insert into contacto (nombre, direccion, nro_documento, telefono)
    values (trim(p_nombre), p_direccion, trim(p_nro_documento), p_telefono) returning idrepresentante into v_id;
    return '0' || v_id;
end $$;

-- A supplier's contact: '1' updated, '2' the supplier has no such contact (none sent).
create or replace function sp_updatecontacto(p_idrepresentante varchar, p_cod_proveedor varchar,
    p_nombre varchar, p_direccion varchar, p_nro_documento varchar, p_telefono varchar)
    returns varchar language plpgsql as $$
begin
    if not exists (select 1 from contactoproveedor where cod_proveedor = p_cod_proveedor
                   and idrepresentante = nullif(trim(p_idrepresentante), '')::integer) then
        return '2';
    end if;
    update contacto set nombre = p_nombre, direccion = p_direccion, nro_documento = p_nro_documento,
           telefono = p_telefono
     where idrepresentante = p_idrepresentante::integer;
    return '1';
end $$;

-- Links a contact to a supplier (again: updates the link); '1' done.
create or replace function sp_saveupdatecontactoproveedor(p_cod_proveedor varchar,
    p_idrepresentante varchar, p_representante varchar, p_estado varchar)
    returns varchar language plpgsql as $$
begin
    insert into contactoproveedor (cod_proveedor, idrepresentante, representante, estado)
    values (p_cod_proveedor, p_idrepresentante::integer, p_representante, p_estado)
    on conflict (cod_proveedor, idrepresentante)
    do update set representante = excluded.representante, estado = excluded.estado;
    return '1';
end $$;

-- clsContactoProveedor: op 1 links, 2 updates the link; '1' done, '0' no link to update.
create or replace function sp_saveupdatecontactoproveedor(p_op integer, p_cod_proveedor varchar,
    p_idrepresentante varchar, p_representante varchar, p_estado varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_saveupdatecontactoproveedor(p_cod_proveedor, p_idrepresentante, p_representante, p_estado);
    end if;
    update contactoproveedor set representante = p_representante, estado = p_estado
     where cod_proveedor = p_cod_proveedor and idrepresentante = p_idrepresentante::integer;
    if not found then return '0'; end if;
    return '1';
end $$;

-- Sets a contact's link to a supplier (clsProveedor, clsContacto): op 1 links (or updates the
-- link), op 2 updates it, op 3 removes it; '0' done, '1' no link to change.
create or replace function compras.sp_actulizardatoscontacproveedor(p_op integer, p_cod_proveedor varchar,
    p_idrepresentante varchar, p_estado varchar, p_representante varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        perform sp_saveupdatecontactoproveedor(p_cod_proveedor, p_idrepresentante, p_representante, p_estado);
        return '0';
    elsif p_op = 3 then
        delete from contactoproveedor
         where cod_proveedor = p_cod_proveedor and idrepresentante = p_idrepresentante::integer;
    else
        update contactoproveedor set estado = p_estado, representante = p_representante
         where cod_proveedor = p_cod_proveedor and idrepresentante = p_idrepresentante::integer;
    end if;
    if not found then return '1'; end if;
    return '0';
end $$;

-- Supplier addresses: '1' registered.
create or replace function sp_registrardirproveedor(p_cod_proveedor varchar, p_iddistrito varchar,
    p_nomvia varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    insert into dirproveedor (cod_proveedor, iddistrito, nomvia, estado)
    values (p_cod_proveedor, nullif(p_iddistrito, ''), p_nomvia, p_estado);
    return '1';
end $$;

-- Updates the supplier's first address: '1' done, '2' the supplier has none.
create or replace function sp_updatedirproveedor(p_cod_proveedor varchar, p_iddistrito varchar,
    p_nomvia varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    update dirproveedor set iddistrito = nullif(p_iddistrito, ''), nomvia = p_nomvia, estado = p_estado
     where iddirproveedor = (select min(iddirproveedor) from dirproveedor where cod_proveedor = p_cod_proveedor);
    if not found then return '2'; end if;
    return '1';
end $$;

-- clsDirProveedor: op 1 registers an address, op 2 updates the supplier's first one; '1' done,
-- '2' nothing to update.
create or replace function sp_saveupdatedirproveedor(p_op integer, p_cod_proveedor varchar,
    p_iddistrito varchar, p_nomvia varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_registrardirproveedor(p_cod_proveedor, p_iddistrito, p_nomvia, p_estado);
    end if;
    return sp_updatedirproveedor(p_cod_proveedor, p_iddistrito, p_nomvia, p_estado);
end $$;

-- clsProveedor.GuardarDirecProveedor: op 1 registers, op 2 updates the address by its id, op 3
-- deletes it; '1' done, '0' no such address.
create or replace function compras.sp_guardardirproveedor(p_op integer, p_cod_proveedor varchar,
    p_iddistrito varchar, p_nomvia varchar, p_estado varchar, p_iddirproveedor varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_registrardirproveedor(p_cod_proveedor, p_iddistrito, p_nomvia, p_estado);
    elsif p_op = 3 then
        delete from dirproveedor where iddirproveedor = p_iddirproveedor::integer;
    else
        update dirproveedor set iddistrito = nullif(p_iddistrito, ''), nomvia = p_nomvia, estado = p_estado
         where iddirproveedor = p_iddirproveedor::integer;
    end if;
    if not found then return '0'; end if;
    return '1';
end $$;

-- Supplier bank accounts: '1' registered (or updated, when the supplier has it already), '2'
-- another supplier has the account number.
create or replace function sp_registrarproveedorbanco(p_cod_proveedor varchar, p_idbanco varchar,
    p_nrocuenta varchar, p_iddivisa varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from proveedor_banco where nrocuenta = trim(p_nrocuenta)
               and cod_proveedor <> p_cod_proveedor) then
        return '2';
    end if;
    insert into proveedor_banco values (p_cod_proveedor, p_idbanco, trim(p_nrocuenta),
        nullif(p_iddivisa, '')::integer, p_estado)
    on conflict (cod_proveedor, nrocuenta)
    do update set idbanco = excluded.idbanco, iddivisa = excluded.iddivisa, estado = excluded.estado;
    return '1';
end $$;

-- clsProveedorBanco: op 1 registers, op 2 updates the account; '1' done, '2' another supplier
-- has the account number, '0' no account to update.
create or replace function sp_saveupdateproveedorbanco(p_op integer, p_cod_proveedor varchar,
    p_idbanco varchar, p_nrocuenta varchar, p_iddivisa varchar, p_estado varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_registrarproveedorbanco(p_cod_proveedor, p_idbanco, p_nrocuenta, p_iddivisa, p_estado);
    end if;
    update proveedor_banco set idbanco = p_idbanco, iddivisa = nullif(p_iddivisa, '')::integer, estado = p_estado
     where cod_proveedor = p_cod_proveedor and nrocuenta = p_nrocuenta;
    if not found then return '0'; end if;
    return '1';
end $$;

-- '1' when the account number is registered already, '0' when it is free.
create or replace function sp_validaproveedorbanco(p_op integer, p_nrocuenta varchar)
    returns varchar language plpgsql as $$
begin
    if exists (select 1 from proveedor_banco where nrocuenta = trim(p_nrocuenta)) then return '1'; end if;
    return '0';
end $$;

-- Supplier payment terms: '1' registered (or updated).
create or replace function sp_registrarcondicionpagoproveedor(p_cod_proveedor varchar,
    p_cod_formapago varchar, p_dias_credito varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    insert into condicionpago_proveedor
    values (p_cod_proveedor, p_cod_formapago::integer, nullif(p_dias_credito, '')::integer, p_estado)
    on conflict (cod_proveedor, cod_formapago)
    do update set dias_credito = excluded.dias_credito, estado = excluded.estado;
    return '1';
end $$;

-- '1' updated, '2' the supplier has no terms for that payment method.
create or replace function sp_updatecondicionpagoproveedor(p_cod_proveedor varchar,
    p_cod_formapago varchar, p_dias_credito varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    update condicionpago_proveedor set dias_credito = nullif(p_dias_credito, '')::integer, estado = p_estado
     where cod_proveedor = p_cod_proveedor and cod_formapago = p_cod_formapago::integer;
    if not found then return '2'; end if;
    return '1';
end $$;

-- clsCondicionPagoProveedor: op 1 registers, op 2 updates; '1' done, '2' nothing to update.
create or replace function sp_saveupdatecondicionpagoproveedor(p_op integer, p_cod_proveedor varchar,
    p_cod_formapago varchar, p_dias_credito varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_registrarcondicionpagoproveedor(p_cod_proveedor, p_cod_formapago, p_dias_credito, p_estado);
    end if;
    return sp_updatecondicionpagoproveedor(p_cod_proveedor, p_cod_formapago, p_dias_credito, p_estado);
end $$;

-- Supplier phone numbers in the company agenda: '1' registered.
create or replace function sp_registraragendaempresa(p_telefono varchar, p_cod_proveedor varchar,
    p_estado varchar, p_cod_tienda varchar, p_tipo_com varchar, p_cod_tipo_movil varchar)
    returns varchar language plpgsql as $$
begin
    insert into agenda_empresa (telefono, cod_proveedor, estado, cod_tienda, tipo_com, cod_tipo_movil)
    values (p_telefono, p_cod_proveedor, p_estado, nullif(p_cod_tienda, ''), p_tipo_com, nullif(p_cod_tipo_movil, ''));
    return '1';
end $$;

-- Updates the supplier's first agenda entry: '1' done, '2' the supplier has none.
create or replace function sp_updateagendaempresa(p_telefono varchar, p_cod_proveedor varchar,
    p_estado varchar, p_cod_tienda varchar, p_tipo_com varchar, p_cod_tipo_movil varchar)
    returns varchar language plpgsql as $$
begin
    update agenda_empresa set telefono = p_telefono, estado = p_estado, cod_tienda = nullif(p_cod_tienda, ''),
           tipo_com = p_tipo_com, cod_tipo_movil = nullif(p_cod_tipo_movil, '')
     where idagendaempresa = (select min(idagendaempresa) from agenda_empresa where cod_proveedor = p_cod_proveedor);
    if not found then return '2'; end if;
    return '1';
end $$;

-- clsAgendaEmpresa: op 1 adds an entry for a supplier, client or contact; op 2 updates the
-- entry of that owner. '1' done, '2' nothing to update.
create or replace function sp_saveupdateagendaempresa(p_op integer, p_cod_proveedor varchar,
    p_cod_cliente varchar, p_cod_representante varchar, p_estado varchar, p_cod_tienda varchar,
    p_tipo_com varchar, p_cod_tipo_movil varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into agenda_empresa (cod_proveedor, cod_cliente, cod_representante, estado, cod_tienda,
                                    tipo_com, cod_tipo_movil)
        values (nullif(p_cod_proveedor, ''), nullif(p_cod_cliente, '')::integer,
                nullif(p_cod_representante, '')::integer, p_estado, nullif(p_cod_tienda, ''), p_tipo_com,
                nullif(p_cod_tipo_movil, ''));
        return '1';
    end if;
    update agenda_empresa set estado = p_estado, cod_tienda = nullif(p_cod_tienda, ''), tipo_com = p_tipo_com,
           cod_tipo_movil = nullif(p_cod_tipo_movil, '')
     where cod_proveedor is not distinct from nullif(p_cod_proveedor, '')
       and cod_cliente is not distinct from nullif(p_cod_cliente, '')::integer
       and cod_representante is not distinct from nullif(p_cod_representante, '')::integer;
    if not found then return '2'; end if;
    return '1';
end $$;

-- Personnel (clsPersonal). Op 1 registers and answers '1' and the new six-digit code, or '2'
-- when the DNI is taken, '3' when the RUC is, '4' when the full name is; op 2 updates the row
-- of the code sent and answers '1' (or '0' when there is none). Dates come as 'yyyy-mm-dd'.
create or replace function sp_saveupdatepersonal(p_op integer, p_cod_personal varchar, p_cod_barra varchar,
    p_nombre varchar, p_nom_paterno varchar, p_nom_materno varchar, p_direccion varchar,
    p_fecha_ingreso varchar, p_fecha_salida varchar, p_dni varchar, p_fec_nac varchar, p_email varchar,
    p_carnet_essalud varchar, p_telefono varchar, p_lug_nac varchar, p_fech_reingreso varchar,
    p_porcent_prod varchar, p_nro_hijos varchar, p_carga_fam varchar, p_clav_asisten varchar,
    p_hora_entrada varchar, p_hora_salida varchar, p_situacion_laboral varchar, p_cuenta_banc varchar,
    p_cod_afp varchar, p_cod_afp_autogenerado varchar, p_ruc varchar, p_cod_ubigeo varchar,
    p_estado varchar, p_cod_usuario varchar, p_foto varchar) returns varchar language plpgsql as $$
declare
    v_codigo varchar := p_cod_personal;
begin
    if p_op = 1 then
        if exists (select 1 from personal where dni = trim(p_dni) and trim(p_dni) <> '') then return '2'; end if;
        if exists (select 1 from personal where ruc = trim(p_ruc) and trim(p_ruc) <> '') then return '3'; end if;
        if exists (select 1 from personal where upper(nombre) = upper(trim(p_nombre))
                   and upper(coalesce(nom_paterno, '')) = upper(coalesce(trim(p_nom_paterno), ''))
                   and upper(coalesce(nom_materno, '')) = upper(coalesce(trim(p_nom_materno), ''))) then
            return '4';
        end if;
        select lpad((coalesce(max(cod_personal::integer), 0) + 1)::text, 6, '0') into v_codigo
          from personal where cod_personal ~ '^[0-9]+$';
        insert into personal (cod_personal, nombre) values (v_codigo, trim(p_nombre));
    end if;
    update personal set cod_barra = p_cod_barra, nombre = trim(p_nombre), nom_paterno = trim(p_nom_paterno),
           nom_materno = trim(p_nom_materno), direccion = p_direccion,
           fecha_ingreso = nullif(p_fecha_ingreso, '')::date, fecha_salida = nullif(p_fecha_salida, '')::date,
           dni = trim(p_dni), fec_nac = nullif(p_fec_nac, '')::date, email = p_email,
           carnet_essalud = p_carnet_essalud, telefono = p_telefono, lug_nac = p_lug_nac,
           fech_reingreso = nullif(p_fech_reingreso, '')::date, porcent_prod = nullif(p_porcent_prod, '')::numeric,
           nro_hijos = nullif(p_nro_hijos, '')::integer, carga_fam = p_carga_fam, clav_asisten = p_clav_asisten,
           hora_entrada = p_hora_entrada, hora_salida = p_hora_salida, situacion_laboral = p_situacion_laboral,
           cuenta_banc = p_cuenta_banc, cod_afp = p_cod_afp, cod_afp_autogenerado = p_cod_afp_autogenerado,
           ruc = trim(p_ruc), cod_ubigeo = p_cod_ubigeo, estado = p_estado, cod_usuario = p_cod_usuario,
           foto = p_foto
     where cod_personal = v_codigo;
    if not found then return '0'; end if;
    if p_op = 1 then return '1' || v_codigo; end if;
    return '1';
end $$;

-- Sets the area, job title, general-table items and shift of a person: '1' done, '0' no such
-- person.
create or replace function sp_saveupdateasignacion_tab(p_op integer, p_cod_personal varchar,
    p_cod_area varchar, p_cod_cargo varchar, p_cod_estadcivil varchar, p_cod_gradintruccion varchar,
    p_cod_lugtrab varchar, p_cod_profesion varchar, p_cod_sexo varchar, p_cod_turno varchar,
    p_estado varchar) returns varchar language plpgsql as $$
begin
    update personal set cod_area = nullif(p_cod_area, ''), cod_cargo = nullif(p_cod_cargo, ''),
           cod_estadcivil = p_cod_estadcivil, cod_gradintruccion = p_cod_gradintruccion,
           cod_lugtrab = p_cod_lugtrab, cod_profesion = p_cod_profesion, cod_sexo = p_cod_sexo,
           cod_turno = nullif(p_cod_turno, '')::integer
     where cod_personal = p_cod_personal;
    if not found then return '0'; end if;
    return '1';
end $$;

-- Assigns a person to a store: '0' done, '-23' the data breaks a rule of the table (the person
-- is in the store already, or no store is sent).
create or replace function archivo.sp_registra_personal_tienda(p_cod_personal varchar, p_idtienda varchar,
    p_estado varchar, p_dni varchar) returns varchar language plpgsql as $$
begin
    insert into archivo.tienda_personal values (p_cod_personal, nullif(p_idtienda, ''), p_estado);
    return '0';
exception when integrity_constraint_violation then
    return '-23';
end $$;

-- Clients (clsCliente). Op 1 registers and answers '0' and the new client's code, '1' when the
-- client exists (same document and name, or same name when no document is sent), '2' when the
-- document belongs to another client. Op 2 updates the client of the code sent: '0' done, '2'
-- the document belongs to another client, '3' no such client.
create or replace function sp_operacionesclientes(p_op integer, p_idcliente varchar, p_nro_documento varchar,
    p_nombre varchar, p_email varchar, p_web varchar, p_date_act varchar, p_idtipcliente varchar,
    p_idcategoria varchar, p_tipopersona varchar, p_concientizado varchar, p_agenteperceptor varchar,
    p_idaval varchar, p_deuda_confidencial varchar, p_idactividad varchar, p_idtipodocumento varchar,
    p_idruta varchar, p_estado boolean, p_telefono varchar, p_codigo_ref varchar)
    returns varchar language plpgsql as $$
declare
    v_id integer;
    v_doc varchar := nullif(trim(p_nro_documento), '');
begin
    if p_op = 1 then
        if v_doc is not null then
            if exists (select 1 from cliente where nro_documento = v_doc and upper(nombre) = upper(trim(p_nombre))) then
                return '1';
            end if;
            if exists (select 1 from cliente where nro_documento = v_doc) then return '2'; end if;
        elsif exists (select 1 from cliente where upper(nombre) = upper(trim(p_nombre))) then
            return '1';
        end if;
        insert into cliente (nombre) values (trim(p_nombre)) returning idcliente into v_id;
    else
        v_id := p_idcliente::integer;
        if exists (select 1 from cliente where nro_documento = v_doc and idcliente <> v_id) then return '2'; end if;
    end if;
    update cliente set nro_documento = v_doc, nombre = trim(p_nombre), email = p_email, web = p_web,
           fecha_act = coalesce(nullif(p_date_act, '')::timestamp, now()),
           idtipcliente = nullif(p_idtipcliente, '')::integer, idcategoria = nullif(p_idcategoria, '')::integer,
           tipopersona = p_tipopersona, concientizado = p_concientizado, agenteperceptor = p_agenteperceptor,
           idaval = nullif(p_idaval, '')::integer, deuda_confidencial = p_deuda_confidencial,
           idactividad = nullif(p_idactividad, '')::integer, idtipodocumento = nullif(p_idtipodocumento, '')::integer,
           idruta = nullif(p_idruta, ''), estado = coalesce(p_estado, true), telefono = p_telefono,
           codigo_ref = p_codigo_ref
     where idcliente = v_id;
    if not found then return '3'; end if;
    if p_op = 1 then return '0' || v_id; end if;
    return '0';
end $$;

-- The same, with marital status, person type (again), sex, "not fit for credit" and co-owner.
create or replace function sp_operacionesclientes(p_op integer, p_idcliente varchar, p_nro_documento varchar,
    p_nombre varchar, p_email varchar, p_web varchar, p_date_act varchar, p_idtipcliente varchar,
    p_idcategoria varchar, p_tipopersona varchar, p_concientizado varchar, p_agenteperceptor varchar,
    p_idaval varchar, p_deuda_confidencial varchar, p_idactividad varchar, p_idtipodocumento varchar,
    p_idruta varchar, p_estado boolean, p_telefono varchar, p_codigo_ref varchar, p_estadocivil varchar,
    p_tipopersona2 varchar, p_sexo varchar, p_no_apto_credito varchar, p_copropietario varchar)
    returns varchar language plpgsql as $$
declare
    v_res varchar;
begin
    v_res := sp_operacionesclientes(p_op, p_idcliente, p_nro_documento, p_nombre, p_email, p_web, p_date_act,
        p_idtipcliente, p_idcategoria, p_tipopersona, p_concientizado, p_agenteperceptor, p_idaval,
        p_deuda_confidencial, p_idactividad, p_idtipodocumento, p_idruta, p_estado, p_telefono, p_codigo_ref);
    if left(v_res, 1) = '0' then
        update cliente set estadocivil = p_estadocivil, tipopersona = coalesce(p_tipopersona2, tipopersona),
               sexo = p_sexo, no_apto_credito = p_no_apto_credito, copropietario = p_copropietario
         where idcliente = case when p_op = 1 then substr(v_res, 2)::integer else p_idcliente::integer end;
    end if;
    return v_res;
end $$;

-- Client registration from a list (clsCliente.InsertaClinteMigracion): '0' and the new code, or
-- '1' and the code of the client that has the document already.
create or replace function ventas.sp_operacionesclientes_migracion(p_op integer, p_nro_documento varchar,
    p_nombre varchar, p_idruta varchar, p_estado boolean, p_telefono varchar)
    returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    select idcliente into v_id from cliente where nro_documento = trim(p_nro_documento) order by 1 limit 1;
    if v_id is not null then return '1' || v_id; end if;
    insert into cliente (nro_documento, nombre, idruta, estado, telefono)
    values (nullif(trim(p_nro_documento), ''), trim(p_nombre), nullif(p_idruta, ''), p_estado, p_telefono)
    returning idcliente into v_id;
    return '0' || v_id;
end $$;

-- clsCliente.GrabarClientes: '0,<code>' done, '1,<message>' otherwise (see IdCliente.toGrabarCliente).
create or replace function nort_ventas.isp_grabar_clientes(p_op integer, p_idcliente varchar,
    p_nro_documento varchar, p_nombre varchar, p_email varchar, p_telefono varchar, p_idtipcliente varchar,
    p_idtipodocumento varchar, p_idruta varchar, p_estado boolean) returns varchar language plpgsql as $$
declare
    v_res varchar;
begin
    v_res := sp_operacionesclientes(p_op, p_idcliente, p_nro_documento, p_nombre, p_email, null, null,
        p_idtipcliente, null, null, null, null, null, null, null, p_idtipodocumento, p_idruta, p_estado,
        p_telefono, null);
    if v_res = '0' then return '0,' || p_idcliente; end if;
    if left(v_res, 1) = '0' then return '0,' || substr(v_res, 2); end if;
    if v_res = '1' then return '1,El cliente ya existe'; end if;
    if v_res = '2' then return '1,El numero de documento ya esta asociado a un cliente'; end if;
    return '1,No existe el cliente';
end $$;

-- An address of a client. Op 1 adds it ('1' when the client has it already); op 2 updates the
-- address of the id sent; op 3 deletes it ('2' when it has operations). '0' done.
create or replace function sp_grabar_direc_cliente(p_op integer, p_iddircliente varchar, p_idruta varchar,
    p_idcliente varchar, p_direccion varchar, p_estado varchar, p_referencias varchar,
    p_ocupacion varchar, p_profesion varchar, p_edad varchar, p_trabajo_actual varchar,
    p_direccion_trabajo varchar, p_cargo varchar, p_antiguedad varchar, p_situacion_vivienda varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        if exists (select 1 from dircliente where idcliente = p_idcliente::integer
                   and upper(direccion) = upper(trim(p_direccion))) then
            return '1';
        end if;
        insert into dircliente (idcliente, idruta, direccion, estado, referencias, ocupacion, profesion, edad,
            trabajo_actual, direccion_trabajo, cargo, antiguedad, situacion_vivienda)
        values (p_idcliente::integer, nullif(p_idruta, ''), trim(p_direccion), p_estado, p_referencias,
            p_ocupacion, p_profesion, p_edad, p_trabajo_actual, p_direccion_trabajo, p_cargo, p_antiguedad,
            p_situacion_vivienda);
        return '0';
    elsif p_op = 3 then
        delete from dircliente where iddircliente = p_iddircliente::integer;
    else
        update dircliente set idruta = coalesce(nullif(p_idruta, ''), idruta), direccion = trim(p_direccion),
               estado = p_estado, referencias = p_referencias,
               ocupacion = coalesce(p_ocupacion, ocupacion), profesion = coalesce(p_profesion, profesion),
               edad = coalesce(p_edad, edad), trabajo_actual = coalesce(p_trabajo_actual, trabajo_actual),
               direccion_trabajo = coalesce(p_direccion_trabajo, direccion_trabajo),
               cargo = coalesce(p_cargo, cargo), antiguedad = coalesce(p_antiguedad, antiguedad),
               situacion_vivienda = coalesce(p_situacion_vivienda, situacion_vivienda)
         where iddircliente = p_iddircliente::integer;
    end if;
    if not found then return '-1'; end if;
    return '0';
exception when foreign_key_violation then
    return '2';
end $$;

create or replace function sp_grabar_direc_cliente(p_op integer, p_iddircliente varchar, p_idruta varchar,
    p_idcliente varchar, p_direccion varchar, p_estado varchar, p_referencias varchar)
    returns varchar language plpgsql as $$
begin
    return sp_grabar_direc_cliente(p_op, p_iddircliente, p_idruta, p_idcliente, p_direccion, p_estado,
        p_referencias, null, null, null, null, null, null, null, null);
end $$;

-- An address of a client: '0' added (or updated, op 2), '1' the client has it already.
create or replace function sp_registrardireccioncliente(p_op integer, p_iddircliente varchar,
    p_idruta varchar, p_idcliente integer, p_direccion varchar, p_estado varchar)
    returns varchar language plpgsql as $$
declare
    v_res varchar;
begin
    v_res := sp_grabar_direc_cliente(p_op, p_iddircliente, p_idruta, p_idcliente::varchar, p_direccion,
        p_estado, null);
    if v_res = '0' then return '0'; end if;
    return '1';
end $$;

create or replace function sp_registrardireccioncliente(p_idruta varchar, p_idcliente varchar,
    p_direccion varchar) returns varchar language plpgsql as $$
begin
    return sp_registrardireccioncliente(1, null, p_idruta, p_idcliente::integer, p_direccion, 'A');
end $$;

-- The address of an order's or quotation's client: '0' and the address id (the existing one
-- when the client has that address already).
create or replace function ventas.sp_registrardireccioncliente_ped(p_op integer, p_idruta varchar,
    p_idcliente integer, p_direccion varchar, p_estado varchar) returns varchar language plpgsql as $$
declare
    v_id integer;
begin
    select iddircliente into v_id from dircliente
     where idcliente = p_idcliente and upper(direccion) = upper(trim(p_direccion)) order by 1 limit 1;
    if v_id is null then
        insert into dircliente (idcliente, idruta, direccion, estado)
        values (p_idcliente, nullif(p_idruta, ''), trim(p_direccion), p_estado) returning iddircliente into v_id;
    end if;
    return '0' || v_id;
end $$;

create or replace function ventas.sp_registrardireccioncliente_ped(p_op integer, p_idruta varchar,
    p_idcliente varchar, p_direccion varchar, p_estado varchar) returns varchar language plpgsql as $$
begin
    return ventas.sp_registrardireccioncliente_ped(p_op, p_idruta, p_idcliente::integer, p_direccion, p_estado);
end $$;

-- clsCliente.GrabarClientes: the client's basic address (op 1 adds it, op 2 updates the one of
-- the id sent, or the client's first); '0,<address id>' done, '1,<message>' otherwise.
create or replace function ventas.isp_grabar_direc_basica_cliente(p_op integer, p_iddircliente varchar,
    p_idcliente varchar, p_idruta varchar, p_direccion varchar, p_referencias varchar, p_estado varchar)
    returns varchar language plpgsql as $$
declare
    v_id integer := nullif(p_iddircliente, '')::integer;
begin
    if p_op <> 1 and v_id is null then
        select min(iddircliente) into v_id from dircliente where idcliente = p_idcliente::integer;
    end if;
    if v_id is null then
        insert into dircliente (idcliente, idruta, direccion, referencias, estado)
        values (p_idcliente::integer, nullif(p_idruta, ''), trim(p_direccion), p_referencias, p_estado)
        returning iddircliente into v_id;
        return '0,' || v_id;
    end if;
    update dircliente set idruta = nullif(p_idruta, ''), direccion = trim(p_direccion),
           referencias = p_referencias, estado = p_estado
     where iddircliente = v_id and idcliente = p_idcliente::integer;
    if not found then return '1,No existe la direccion del cliente'; end if;
    return '0,' || v_id;
end $$;

-- Credit lines of a client: op 1 adds one, op 2 updates the line of the id sent; '0' done, '1'
-- no line to update.
create or replace function sp_oplinea_creditoclient(p_op integer, p_idlineacredito varchar,
    p_line_credito varchar, p_date_act varchar, p_idcliente varchar, p_idtipventa varchar, p_estado varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into linea_credito_cliente (idcliente, line_credito, fecha, idtipventa, estado)
        values (p_idcliente::integer, p_line_credito::numeric, coalesce(nullif(p_date_act, '')::timestamp, now()),
                nullif(p_idtipventa, '')::integer, p_estado);
        return '0';
    end if;
    update linea_credito_cliente set line_credito = p_line_credito::numeric,
           idtipventa = coalesce(nullif(p_idtipventa, '')::integer, idtipventa), estado = p_estado
     where idlineacredito = p_idlineacredito::integer;
    if not found then return '1'; end if;
    return '0';
end $$;

-- Contacts (clsContacto, clsCliente). Op 1 answers '0' and the new contact's code, or '1' and the
-- code of the contact that has the document already; op 2 updates the contact of the code sent:
-- '0' done, '2' no such contact.
create or replace function sp_registracontacto(p_op integer, p_idrepresentante varchar, p_nombre varchar,
    p_direccion varchar, p_nro_documento varchar, p_telefono varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_registracontacto1(p_nombre, p_direccion, p_nro_documento, p_telefono);
    end if;
    update contacto set nombre = trim(p_nombre), direccion = p_direccion, nro_documento = trim(p_nro_documento),
           telefono = p_telefono
     where idrepresentante = nullif(p_idrepresentante, '')::integer;
    if not found then return '2'; end if;
    return '0';
end $$;

-- The same for a guarantor, with their work, income, spouse and housing.
create or replace function sp_registracontacto(p_op integer, p_idrepresentante varchar, p_nombre varchar,
    p_direccion varchar, p_nro_documento varchar, p_telefono varchar, p_localidad varchar,
    p_centro_trabajo varchar, p_rpm varchar, p_rpc varchar, p_celular varchar, p_ing_mensual varchar,
    p_ocupacion varchar, p_dir_trabajo varchar, p_trabj_actual varchar, p_iddistrito varchar,
    p_antiguedad varchar, p_cargo varchar, p_edad varchar, p_dni_conyugue varchar, p_nom_conyuge varchar,
    p_trabajo_conyugue varchar, p_cargo_conyugue varchar, p_ing_mensual_conyugue varchar,
    p_telefono_conyugue varchar, p_antiguedad_conyugue varchar, p_estadocivil varchar,
    p_situacion_vivienda varchar) returns varchar language plpgsql as $$
declare
    v_res varchar;
begin
    v_res := sp_registracontacto(p_op, p_idrepresentante, p_nombre, p_direccion, p_nro_documento, p_telefono);
    if v_res like '0%' then
        update contacto set localidad = p_localidad, centro_trabajo = p_centro_trabajo, rpm = p_rpm, rpc = p_rpc,
               celular = p_celular, ing_mensual = nullif(p_ing_mensual, '')::numeric, ocupacion = p_ocupacion,
               dir_trabajo = p_dir_trabajo, trabj_actual = p_trabj_actual, iddistrito = nullif(p_iddistrito, ''),
               antiguedad = p_antiguedad, cargo = p_cargo, edad = p_edad, dni_conyugue = p_dni_conyugue,
               nom_conyuge = p_nom_conyuge, trabajo_conyugue = p_trabajo_conyugue,
               cargo_conyugue = p_cargo_conyugue,
               ing_mensual_conyugue = nullif(p_ing_mensual_conyugue, '')::numeric,
               telefono_conyugue = p_telefono_conyugue, antiguedad_conyugue = p_antiguedad_conyugue,
               estadocivil = p_estadocivil, situacion_vivienda = p_situacion_vivienda
         where idrepresentante = case when p_op = 1 then substr(v_res, 2) else p_idrepresentante end::integer;
    end if;
    return v_res;
end $$;

-- '1' when a contact has the document already, '0' when none has.
create or replace function sp_validacontacto_emp(p_op integer, p_nro_documento varchar)
    returns varchar language plpgsql as $$
begin
    if exists (select 1 from contacto where nro_documento = trim(p_nro_documento)) then return '1'; end if;
    return '0';
end $$;

-- Links a contact to a client: '0' done, '1' the contact belongs to the client already.
create or replace function sp_registracontactocliente(p_idcliente varchar, p_idrepresentante varchar,
    p_date_act varchar, p_estado varchar, p_contac_principal varchar) returns varchar language plpgsql as $$
begin
    if exists (select 1 from contacto_cliente where idcliente = p_idcliente::integer
               and idrepresentante = p_idrepresentante::integer) then
        return '1';
    end if;
    insert into contacto_cliente values (p_idcliente::integer, p_idrepresentante::integer,
        coalesce(nullif(p_date_act, '')::timestamp, now()), p_estado, p_contac_principal);
    return '0';
end $$;

create or replace function sp_registracontactocliente(p_idcliente integer, p_idrepresentante varchar,
    p_date_act varchar, p_estado varchar, p_contac_principal varchar) returns varchar language plpgsql as $$
begin
    return sp_registracontactocliente(p_idcliente::varchar, p_idrepresentante, p_date_act, p_estado, p_contac_principal);
end $$;

-- Op 1 links as above; op 2 updates the link: '0' done, '2' no such link.
create or replace function sp_registracontactocliente_1(p_op integer, p_idcliente varchar,
    p_idrepresentante varchar, p_date_act varchar, p_estado varchar, p_contac_principal varchar)
    returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_registracontactocliente(p_idcliente, p_idrepresentante, p_date_act, p_estado, p_contac_principal);
    end if;
    update contacto_cliente set estado = p_estado, contac_principal = p_contac_principal
     where idcliente = p_idcliente::integer and idrepresentante = p_idrepresentante::integer;
    if not found then return '2'; end if;
    return '0';
end $$;

-- Makes a contact a guarantor of a client: '0' done, otherwise the message to show.
create or replace function sp_registraravalcliente(p_idrepresentante varchar, p_idcliente varchar)
    returns varchar language plpgsql as $$
begin
    if exists (select 1 from aval_cliente where idcliente = p_idcliente::integer
               and idrepresentante = trim(p_idrepresentante)::integer) then
        return 'El garante ya esta asignado a este cliente';
    end if;
    insert into aval_cliente (idcliente, idrepresentante) values (p_idcliente::integer, trim(p_idrepresentante)::integer);
    update cliente set idaval = trim(p_idrepresentante)::integer where idcliente = p_idcliente::integer;
    return '0';
end $$;

create or replace function sp_registraravalcliente(p_idrepresentante varchar, p_idcliente integer)
    returns varchar language plpgsql as $$
begin
    return sp_registraravalcliente(p_idrepresentante, p_idcliente::varchar);
end $$;

-- Op 1 makes the contact a guarantor as above; op 2 keeps it one (after its data changed): '0'.
create or replace function sp_registraravalcliente_1(p_op integer, p_idrepresentante varchar,
    p_idcliente varchar) returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        return sp_registraravalcliente(p_idrepresentante, p_idcliente);
    end if;
    insert into aval_cliente (idcliente, idrepresentante) values (p_idcliente::integer, p_idrepresentante::integer)
    on conflict do nothing;
    return '0';
end $$;

-- clsContacto.GrabarContactoCliente: op 1 adds the contact and answers '0,<id>', op 2 updates
-- contact p_idrepresentante and answers '0,<id>'; '2' no such contact.
create or replace function ventas.isp_grabar_contacto_emp(p_op integer, p_idrepresentante varchar,
    p_nombre varchar, p_direccion varchar, p_nro_documento varchar, p_telefono varchar)
    returns varchar language plpgsql as $$
declare
    v_res varchar := sp_registracontacto(p_op, p_idrepresentante, p_nombre, p_direccion, p_nro_documento, p_telefono);
begin
    if v_res = '0' then
        return '0,' || p_idrepresentante;
    elsif v_res like '0%' then
        return '0,' || substr(v_res, 2);
    end if;
    return v_res;
end $$;

-- Links that contact to the client (op 1) or updates the link (op 2), as sp_registracontactocliente_1.
create or replace function ventas.isp_grabar_contacto_cliente(p_op integer, p_idcliente varchar,
    p_idrepresentante varchar, p_date_act varchar, p_estado varchar, p_contac_principal varchar)
    returns varchar language plpgsql as $$
begin
    return sp_registracontactocliente_1(p_op, p_idcliente, p_idrepresentante, p_date_act, p_estado, p_contac_principal);
end $$;
