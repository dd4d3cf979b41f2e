-- Views of products, stock, series, kardex, prices, warehouses and cash desks (clsProducto,
-- clsAlmacen, clsCaja, clsTipoPrecios). Each starts with the codes its callers filter on.

-- Products ----------------------------------------------------------------------------------------

create view almacen.listado_productos as
select p.idproducto, p.descripcion, p.cod_grupo, g.nombre as grupo, p.cod_subgrupo, s.nombre as subgrupo,
    p.cod_marca, m.nombre as marca, p.idcolor, c.nombre as color, p.idtalla, t.nombre as talla, p.codbar,
    p.minicodigo, p.inc_serie, p.controla_stock, p.prod_serv, p.porcent_igv, p.estado
from almacen.producto p
left join grupo g on g.codigo = p.cod_grupo
left join subgrupo s on s.cod_subgrupo = p.cod_subgrupo
left join marca m on m.codigo = p.cod_marca
left join almacen.color c on c.codigo = p.idcolor
left join almacen.talla t on t.codigo = p.idtalla;

-- Every column of the product, then the names of its catalogs.
create view almacen.v_listar_productos as
select p.*, g.nombre as grupo, s.nombre as subgrupo, m.nombre as marca, c.nombre as color, t.nombre as talla
from almacen.producto p
left join grupo g on g.codigo = p.cod_grupo
left join subgrupo s on s.cod_subgrupo = p.cod_subgrupo
left join marca m on m.codigo = p.cod_marca
left join almacen.color c on c.codigo = p.idcolor
left join almacen.talla t on t.codigo = p.idtalla;

-- A product with its stock over every warehouse and unit.
create view almacen.v__producto__search as
select p.idproducto, p.descripcion, m.nombre as marca, p.codbar, p.minicodigo,
    coalesce((select sum(ap.stock) from almacen.almacen_producto ap where ap.idproducto = p.idproducto), 0) as stock,
    p.estado
from almacen.producto p
left join marca m on m.codigo = p.cod_marca;

-- The product's model (generico), colour and size.
create view almacen.v_listar_model_color_prod as
select p.idproducto, p.descripcion, p.generico as modelo, p.idcolor, c.nombre as color, p.idtalla, t.nombre as talla
from almacen.producto p
left join almacen.color c on c.codigo = p.idcolor
left join almacen.talla t on t.codigo = p.idtalla;

-- Stock -------------------------------------------------------------------------------------------

create view almacen.v_producto_stock as
select ap.idproducto, p.descripcion, ap.idalmacen, a.nombre as almacen, ap.idunimed, u.nombre as unidad, ap.stock,
    ap.comprometido, ap.stock - ap.comprometido as disponible
from almacen.almacen_producto ap
join almacen.producto p on p.idproducto = ap.idproducto
join almacen.almacen a on a.idalmacen = ap.idalmacen
left join almacen.unidad_medida u on u.codigo = ap.idunimed;

create view almacen.v_producto_stock_detallado as
select ap.idproducto, p.descripcion, m.nombre as marca, ap.idalmacen, a.nombre as almacen, ap.idunimed,
    u.nombre as unidad, ap.stock, ap.comprometido, ap.stock_minimo, ap.stock_maximo, ap.stock_inicial,
    ap.costo_promedio, ap.ubicacion, ap.estado
from almacen.almacen_producto ap
join almacen.producto p on p.idproducto = ap.idproducto
join almacen.almacen a on a.idalmacen = ap.idalmacen
left join marca m on m.codigo = p.cod_marca
left join almacen.unidad_medida u on u.codigo = ap.idunimed;

-- The stock of a product in each warehouse and unit.
create view almacen.v_listar_stock_x_almacen as
select ap.idproducto, ap.idalmacen, a.nombre as almacen, ap.idunimed, u.nombre as unidad, ap.stock,
    ap.comprometido, ap.stock - ap.comprometido as disponible
from almacen.almacen_producto ap
join almacen.almacen a on a.idalmacen = ap.idalmacen
left join almacen.unidad_medida u on u.codigo = ap.idunimed;

-- The stock of a product in each unit, over every warehouse.
create view almacen.v_listar_stk_producto as
select ap.idproducto, p.descripcion, ap.idunimed, u.nombre as unidad, sum(ap.stock) as stock
from almacen.almacen_producto ap
join almacen.producto p on p.idproducto = ap.idproducto
left join almacen.unidad_medida u on u.codigo = ap.idunimed
group by ap.idproducto, p.descripcion, ap.idunimed, u.nombre;

-- The products of a warehouse with their stock limits.
create view almacen.v_listar_stock_producto as
select ap.idalmacen, ap.idproducto, p.descripcion, ap.idunimed, u.nombre as unidad, ap.stock, ap.stock_minimo,
    ap.stock_maximo
from almacen.almacen_producto ap
join almacen.producto p on p.idproducto = ap.idproducto
left join almacen.unidad_medida u on u.codigo = ap.idunimed;

-- The stock of a warehouse, valued at the average cost.
create view almacen.v_listar_stock_almacen as
select ap.idalmacen, a.nombre as almacen, ap.idproducto, p.descripcion, m.nombre as marca, g.nombre as grupo,
    ap.idunimed, u.nombre as unidad, ap.stock, ap.costo_promedio, ap.stock * ap.costo_promedio as valor
from almacen.almacen_producto ap
join almacen.almacen a on a.idalmacen = ap.idalmacen
join almacen.producto p on p.idproducto = ap.idproducto
left join marca m on m.codigo = p.cod_marca
left join grupo g on g.codigo = p.cod_grupo
left join almacen.unidad_medida u on u.codigo = ap.idunimed;

create view almacen.v_detalmacenproducto as
select ap.idalmacen, a.nombre as almacen, ap.idproducto, p.descripcion, ap.idunimed, u.nombre as unidad,
    ap.ubicacion, ap.estado, ap.stock, ap.stock_minimo, ap.stock_maximo, ap.stock_inicial, ap.costo_promedio,
    ap.fec_registro
from almacen.almacen_producto ap
join almacen.almacen a on a.idalmacen = ap.idalmacen
join almacen.producto p on p.idproducto = ap.idproducto
left join almacen.unidad_medida u on u.codigo = ap.idunimed;

create view almacen.v_listar_producto_kardex as
select k.idkardex, k.fecha, k.idalmacen, a.nombre as almacen, k.idproducto, p.descripcion, k.idunimed, k.tipo_mov,
    k.documento, k.ingreso, k.salida, k.costo, k.saldo, k.idusuario
from almacen.kardex k
join almacen.almacen a on a.idalmacen = k.idalmacen
join almacen.producto p on p.idproducto = k.idproducto;

-- Series ------------------------------------------------------------------------------------------

create view almacen.v_serie_producto as
select s.idserie, s.idproducto, p.descripcion, s.serie, s.nro_chasis, s.nro_motor, s.color, s.anio_fabricacion,
    s.anio_modelo, s.idalmacen, s.estado
from almacen.serie_producto s
join almacen.producto p on p.idproducto = s.idproducto;

create view almacen.v_listar_series_general as
select s.idserie, s.serie, s.idproducto, p.descripcion, m.nombre as marca, s.idalmacen, a.nombre as almacen,
    s.nro_chasis, s.nro_motor, s.color, s.anio_fabricacion, s.anio_modelo, s.estado, s.idcompra
from almacen.serie_producto s
join almacen.producto p on p.idproducto = s.idproducto
left join marca m on m.codigo = p.cod_marca
left join almacen.almacen a on a.idalmacen = s.idalmacen;

-- How many series a product has in each warehouse, and how many of them are free (estado '1').
create view almacen.v_listar_series_productos as
select s.idproducto, p.descripcion, s.idalmacen, a.nombre as almacen,
    count(*) filter (where s.estado = '1') as disponibles, count(*) as total
from almacen.serie_producto s
join almacen.producto p on p.idproducto = s.idproducto
left join almacen.almacen a on a.idalmacen = s.idalmacen
group by s.idproducto, p.descripcion, s.idalmacen, a.nombre;

-- A series with the features recorded under its serial.
create view almacen.v_listar_series_producto_det as
select s.idserie, s.serie, s.idproducto, p.descripcion, s.idalmacen, s.estado, c.color, c.modelo, c.cat_clase,
    c.potencia_motor, c.combustible, c.carroceria, c.nro_ejes, c.peso_bruto, c.carga_util, c.nro_asientos,
    c.cilindrada, c.versions
from almacen.serie_producto s
join almacen.producto p on p.idproducto = s.idproducto
left join almacen.caracteristica c on c.idcaracteristica = s.serie;

create view almacen.v_listar_caracteristicas as
select c.*, p.descripcion, m.nombre as marca
from almacen.caracteristica c
left join almacen.producto p on p.idproducto = c.idproducto
left join marca m on m.codigo = c.idmarca;

-- Prices ------------------------------------------------------------------------------------------

-- The price rows of a product, columns 1 to 23 in the order clsProducto.Insertar reads its grid.
create view almacen.v_listarpreciosproductos as
select pp.idproducto, pp.peso, u.nombre as unidad, pp.flete, pp.otros_costos, pp.costo_promedio,
    pp.precio1, pp.precio2, pp.precio3, pp.precio4, pp.precio5,
    pp.porcent_util1, pp.porcent_util2, pp.porcent_util3, pp.porcent_util4, pp.porcent_util5,
    pp.val_unidad, pp.val_minimo, pp.defaul, tp.nombre as tipo_precio, pp.idlista_precio, pp.idunimed,
    pp.idtipos_precio, pp.costo, pp.pvp, l.nombre as lista, pp.porcent_utilidad, pp.costo_unitario, pp.estado
from almacen.precio_producto pp
join comercial.lista_precio l on l.idlista_precio = pp.idlista_precio
join comercial.tipo_precio tp on tp.idtipos_precio = pp.idtipos_precio
left join almacen.unidad_medida u on u.codigo = pp.idunimed;

create view almacen.v_precios as
select pp.idproducto, p.descripcion, pp.idlista_precio, l.nombre as lista, pp.idtipos_precio, tp.nombre as tipo_precio,
    pp.idunimed, u.nombre as unidad, pp.pvp, pp.precio1, pp.precio2, pp.precio3, pp.defaul
from almacen.precio_producto pp
join almacen.producto p on p.idproducto = pp.idproducto
join comercial.lista_precio l on l.idlista_precio = pp.idlista_precio
join comercial.tipo_precio tp on tp.idtipos_precio = pp.idtipos_precio
left join almacen.unidad_medida u on u.codigo = pp.idunimed;

create view almacen.v_listar_rpt_lista_precios as
select pp.idlista_precio, l.nombre as lista, p.cod_grupo, g.nombre as grupo, pp.idproducto, p.descripcion,
    m.nombre as marca, pp.idunimed, u.nombre as unidad, pp.idtipos_precio, tp.nombre as tipo_precio, pp.pvp,
    pp.precio1, pp.precio2, pp.precio3
from almacen.precio_producto pp
join almacen.producto p on p.idproducto = pp.idproducto
join comercial.lista_precio l on l.idlista_precio = pp.idlista_precio
join comercial.tipo_precio tp on tp.idtipos_precio = pp.idtipos_precio
left join grupo g on g.codigo = p.cod_grupo
left join marca m on m.codigo = p.cod_marca
left join almacen.unidad_medida u on u.codigo = pp.idunimed;

-- Warehouses --------------------------------------------------------------------------------------

create view almacen.v_almacen as
select idalmacen, nombre, direccion, cod_distrito, estado from almacen.almacen;

create view almacen.v_listar_almacenes_general as
select a.idalmacen, a.nombre, a.cod_distrito, d.nombre as distrito, a.cod_encargado, a.direccion, a.estado,
    a.cod_usuario
from almacen.almacen a
left join distrito d on d.codigo = a.cod_distrito;

-- Cash desks --------------------------------------------------------------------------------------

create view v_listadocaja as
select c.idcaja, c.nombre, c.cod_tipcaja, t.nombre as tipcaja, c.iddivisa, d.nombre as divisa, c.moneda,
    c.fecha_creacion, c.estado, c.venta_cont, c.cobranza_cliente, c.pagos_proveedor, c.venta_credito, c.caja_banco,
    c.cod_tienda, c.cod_usuario
from caja c
left join tipcaja t on t.codigo = c.cod_tipcaja
left join divisa d on d.iddivisa = c.iddivisa;

create view v_listar_cajas as
select idcaja, nombre, cod_tienda, cod_tipcaja, estado from caja;

-- Each desk, and whether it is open now (an opening not yet closed).
create view operaciones.v_listar_cajas as
select c.idcaja, c.nombre, c.cod_tipcaja, t.nombre as tipcaja, c.cod_tienda, c.estado,
    exists (select 1 from operaciones.control_caja cc where cc.idcaja = c.idcaja and cc.fecha_cierre is null) as abierta
from caja c
left join tipcaja t on t.codigo = c.cod_tipcaja;

create view operaciones.v_controlcaja as
select cc.idcontrolcaja, cc.fecha, cc.idcaja, c.nombre as caja, cc.idturno, t.nombre as turno, cc.estado,
    cc.fecha_apertura, cc.fecha_cierre, cc.idusuario
from operaciones.control_caja cc
join caja c on c.idcaja = cc.idcaja
left join turno t on t.idturno = cc.idturno;

-- Views on the stores (archivo.tienda, sucursal, empresa) ------------------------------------------

create view archivo.v_listartiendas_empresas as
select t.idtienda, t.nombre as tienda, t.idsucursal, s.nombre as sucursal, s.idempresa, e.nom_coop as empresa,
    t.estado
from archivo.tienda t
join archivo.sucursal s on s.idsucursal = t.idsucursal
join archivo.empresa e on e.cod_coop = s.idempresa;

create view almacen.v_listar_almacenes_tienda as
select at.idalmacen, a.nombre as almacen, at.cod_tienda, t.nombre as tienda, at.predeterminado, at.estado,
    a.direccion
from almacen.almacen_tienda at
join almacen.almacen a on a.idalmacen = at.idalmacen
left join archivo.tienda t on t.idtienda = at.cod_tienda;

-- The stock of the warehouses of each store.
create view almacen.v_listar_almacenproductotienda as
select at.cod_tienda, t.nombre as tienda, ap.idalmacen, a.nombre as almacen, ap.idproducto, p.descripcion,
    ap.idunimed, ap.stock
from almacen.almacen_tienda at
join almacen.almacen a on a.idalmacen = at.idalmacen
join almacen.almacen_producto ap on ap.idalmacen = at.idalmacen
join almacen.producto p on p.idproducto = ap.idproducto
left join archivo.tienda t on t.idtienda = at.cod_tienda;

create view archivo.v_listadoalmacentiendasucur as
select at.idalmacen, a.nombre as almacen, at.cod_tienda, t.nombre as tienda, t.idsucursal, s.nombre as sucursal,
    at.predeterminado, at.estado
from almacen.almacen_tienda at
join almacen.almacen a on a.idalmacen = at.idalmacen
join archivo.tienda t on t.idtienda = at.cod_tienda
join archivo.sucursal s on s.idsucursal = t.idsucursal;

create view archivo.v_listadoalmacentiendasucuremp as
select at.idalmacen, a.nombre as almacen, at.cod_tienda, t.nombre as tienda, t.idsucursal, s.nombre as sucursal,
    s.idempresa, e.nom_coop as empresa, at.predeterminado, at.estado
from almacen.almacen_tienda at
join almacen.almacen a on a.idalmacen = at.idalmacen
join archivo.tienda t on t.idtienda = at.cod_tienda
join archivo.sucursal s on s.idsucursal = t.idsucursal
join archivo.empresa e on e.cod_coop = s.idempresa;

create view archivo.v_listadocajatienda as
select c.idcaja, c.nombre as caja, c.cod_tienda, t.nombre as tienda, c.estado
from caja c
join archivo.tienda t on t.idtienda = c.cod_tienda;

create view archivo.v_listadocajatiendasucur as
select c.idcaja, c.nombre as caja, c.cod_tienda, t.nombre as tienda, t.idsucursal, s.nombre as sucursal, c.estado
from caja c
join archivo.tienda t on t.idtienda = c.cod_tienda
join archivo.sucursal s on s.idsucursal = t.idsucursal;

create view archivo.v_listadocajatiendasucuremp as
select c.idcaja, c.nombre as caja, c.cod_tienda, t.nombre as tienda, t.idsucursal, s.nombre as sucursal,
    s.idempresa, e.nom_coop as empresa, c.estado
from caja c
join archivo.tienda t on t.idtienda = c.cod_tienda
join archivo.sucursal s on s.idsucursal = t.idsucursal
join archivo.empresa e on e.cod_coop = s.idempresa;

-- Views on the users (seguridad.usuario, usuario_caja, almacen.almacen_usuario) ---------------------

create view almacen.v_almacen_pred_usuario as
select au.idusuario, au.idalmacen, a.nombre, au.predeterminado, au.estado
from almacen.almacen_usuario au
join almacen.almacen a on a.idalmacen = au.idalmacen;

create view almacen.v_listado_alamcen_usuario as
select au.idalmacenusuario, au.idusuario, u.usuario, au.idalmacen, a.nombre as almacen, au.estado, au.predeterminado
from almacen.almacen_usuario au
join almacen.almacen a on a.idalmacen = au.idalmacen
join seguridad.usuario u on u.idusuario = au.idusuario;

create view seguridad.v_listar_usuario_caja as
select uc.idusuario, u.usuario, uc.idcaja, c.nombre as caja, uc.idturno, t.nombre as turno, uc.estado,
    uc.predeterminado
from seguridad.usuario_caja uc
join seguridad.usuario u on u.idusuario = uc.idusuario
join caja c on c.idcaja = uc.idcaja
left join turno t on t.idturno = uc.idturno;

create view ventas.v_listar_usuario_caja as
select uc.idcaja, c.nombre as caja, c.cod_tienda, uc.idusuario, u.usuario, uc.estado, uc.idturno, uc.predeterminado
from seguridad.usuario_caja uc
join seguridad.usuario u on u.idusuario = uc.idusuario
join caja c on c.idcaja = uc.idcaja;

-- Each user's desks with the desk's open opening, if any.
create view ventas.v_listar_control_cajas as
select uc.idusuario, u.usuario, uc.idcaja, c.nombre as caja, uc.idturno, uc.estado, cc.idcontrolcaja, cc.fecha,
    cc.fecha_apertura
from seguridad.usuario_caja uc
join seguridad.usuario u on u.idusuario = uc.idusuario
join caja c on c.idcaja = uc.idcaja
left join operaciones.control_caja cc on cc.idcaja = uc.idcaja and cc.fecha_cierre is null;
