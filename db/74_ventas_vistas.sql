-- Sales views: quotations, orders, receipts, credit notes, vouchers, credit requests and
-- advances, with the client, address and route they point at.

-- Clients with their first address, for the client filter of the sales screens.
create view v_fcliente as
    select c.idcliente, c.nro_documento, c.nombre, c.telefono, c.idruta, d.iddircliente, d.direccion,
           c.estado, c.codigo_ref, c.email
      from cliente c
      left join lateral (select iddircliente, direccion from dircliente x
                          where x.idcliente = c.idcliente order by iddircliente limit 1) d on true;

-- Addresses of the clients, with their route.
create view dircli as
    select d.iddircliente, d.idcliente, c.nombre as cliente, d.direccion, d.idruta, r.nombre as ruta,
           d.referencias, d.estado
      from dircliente d
      join cliente c on c.idcliente = d.idcliente
      left join ventas.ruta r on r.codigo = d.idruta;

-- Sellers of each route.
create view v_vendedores as
    select p.cod_personal, trim(p.nombre || ' ' || coalesce(p.nom_paterno, '') || ' ' || coalesce(p.nom_materno, '')) as nombre,
           v.codigo as idruta, r.nombre as ruta, v.estado, p.dni
      from ventas.vendedor_ruta v
      join personal p on p.cod_personal = v.cod_personal
      join ventas.ruta r on r.codigo = v.codigo;

-- Quotations with their client and address.
create view ventas.v_listado_cotizacion as
    select q.idcotizacion, q.fecha_emision, q.idcliente, c.nombre as cliente, c.nro_documento,
           q.iddircliente, d.direccion, q.idruta, q.subtotal, q.igv, q.total, q.estado, q.anulado,
           q.idtienda, q.cod_usuario, q.idformapago, q.iddivisa, q.idvalidez, q.idtiempoentrega,
           q.idgarantia, q.importe_bruto, q.tot_dscto, q.observaciones, q.glosa, q.idtipocambio,
           q.nropedido, q.idpersonal, q.atencion, q.adelanto, q.separacion, q.serie, q.correlativo,
           q.idtransaccion, q.idtipcomprobante, c.telefono
      from ventas.cotizacion q
      left join cliente c on c.idcliente = q.idcliente
      left join dircliente d on d.iddircliente = q.iddircliente;

create view ventas.v_listar_detalle_cotizacion as
    select t.idproducto, t.idcotizacion, t.idalmacen, t.iddetalle, t.cantidad, t.precio, t.importe,
           t.dscto, t.importe_bruto, t.idmoneda, t.idunimed, t.idtipos_precio, t.idlistaprecios,
           t.estado_det
      from ventas.detalle_cotizacion t;

-- Quotations and the orders made from them.
create view ventas.v_listar_cotizaciones_pedidos as
    select q.idcotizacion, q.fecha_emision, q.idcliente, c.nombre as cliente, q.total, q.estado,
           p.idpedido, p.fecha_emision as fecha_pedido, p.total as total_pedido, p.anulado, p.facturado,
           q.idtienda
      from ventas.cotizacion q
      join ventas.pedido p on p.idcotizacion = q.idcotizacion
      left join cliente c on c.idcliente = q.idcliente;

-- Quotations whose orders the cash desk has taken.
create view ventas.v_listar_cotizaciones_facturadas as
    select q.idcotizacion, q.fecha_emision, q.idcliente, c.nombre as cliente, q.total, p.idpedido,
           f.idfacturacion, f.serie_documento, f.nro_documento, f.monto_total, q.idtienda
      from ventas.cotizacion q
      join ventas.pedido p on p.idcotizacion = q.idcotizacion and p.anulado <> 'S'
      join ventas.facturacion f on f.idpedido = p.idpedido and f.anulado <> 'S'
      left join cliente c on c.idcliente = q.idcliente;

-- Clients that have quotations, with how many and their total.
create view ventas.v_listar_clientes_cotizaciones as
    select c.idcliente, c.nombre, c.nro_documento, c.telefono, count(q.idcotizacion) as cotizaciones,
           sum(q.total) as total
      from cliente c
      join ventas.cotizacion q on q.idcliente = c.idcliente
     group by c.idcliente, c.nombre, c.nro_documento, c.telefono;

-- One row per quotation line with its header, for printing.
create view ventas.v_plantilla_cotizacion as
    select q.idcotizacion, q.fecha_emision, c.nombre as cliente, c.nro_documento, d.direccion,
           q.atencion, q.observaciones, q.subtotal, q.igv, q.total, t.idproducto, t.cantidad, t.precio,
           t.importe, t.idunimed, q.idtienda
      from ventas.cotizacion q
      join ventas.detalle_cotizacion t on t.idcotizacion = q.idcotizacion
      left join cliente c on c.idcliente = q.idcliente
      left join dircliente d on d.iddircliente = q.iddircliente;

-- Quotations that reserve goods against an advance (separaciones).
create view ventas.listar_cotizaciones_pagos_separaciones as
    select q.idcotizacion, q.fecha_emision, q.idcliente, c.nombre as cliente, q.total, q.adelanto,
           q.total - coalesce(q.adelanto, 0) as saldo, q.estado, q.idtienda
      from ventas.cotizacion q
      left join cliente c on c.idcliente = q.idcliente
     where q.separacion;

-- Orders with their client and address, for editing.
create view ventas.v_listarpedidos as
    select p.idpedido, p.fecha_emision, p.idcliente, c.nombre as cliente, c.nro_documento,
           p.iddircliente, d.direccion, p.idruta, p.subtotal, p.igv, p.total, p.estado, p.anulado,
           p.facturado, p.idtienda, p.idusuario, p.idtipventa, p.idformapago, p.iddivisa, p.idpersonal,
           p.idcotizacion, p.idtipcomprobante, p.dias_credito, p.tot_dscto, p.importe_bruto,
           p.monto_adelanto, p.serie, p.nrocomprobante, p.pendiente, p.fec_ini_despacho, p.idtipocambio,
           p.idtransaccion
      from ventas.pedido p
      left join cliente c on c.idcliente = p.idcliente
      left join dircliente d on d.iddircliente = p.iddircliente;

-- Order lines. clsPedidos.AnularPedidos reads the product (0), warehouse (1), quantity (6), unit
-- (16), line number as text (17) and unit factor (21) to put the stock back.
create view ventas.v_listar_detalle_pedidos as
    select t.idproducto, t.idalmacen, t.idpedido, t.iddetalle, t.precio, t.dscto, t.cantidad,
           t.subtotal, t.igv, t.total, t.importe_bruto, t.cant_despachada, t.idmoneda, t.idlistaprecios,
           t.idtienda, t.estado, t.idunimed, t.iddetalle::varchar as nroitem, p.idcliente, p.anulado,
           p.facturado, coalesce(u.equivalencia, 1) as equivalencia, t.idtipos_precio
      from ventas.detalle_pedido t
      join ventas.pedido p on p.idpedido = t.idpedido
      left join almacen.unidad_medida u on u.codigo = t.idunimed;

-- Lines of the orders the cash desk may still invoice.
create view ventas.v_listar_detalle_pedidos_facturacion as
    select t.idpedido, t.idproducto, t.cantidad, t.precio, t.dscto, t.subtotal, t.igv, t.total,
           t.idalmacen, t.idunimed, t.idtipos_precio, t.idlistaprecios, t.idmoneda, t.idtienda
      from ventas.detalle_pedido t
      join ventas.pedido p on p.idpedido = t.idpedido
     where p.anulado <> 'S' and p.facturado <> 'S';

-- Lines of receipts and credit notes.
create view ventas.v_listar_detalle_facturacion as
    select t.idfacturacion, t.idproducto, t.cantidad, t.precio, t.subtotal, t.importe, t.total,
           t.lote, t.idunimed, t.idtipo_igv, t.porcent_dscto, t.idmoneda, t.idtienda, t.idalmacen,
           t.estado, f.idpedido, f.idtipooperacion
      from ventas.detalle_facturacion t
      join ventas.facturacion f on f.idfacturacion = t.idfacturacion;

-- Receipts and credit notes with their client.
create view ventas.v_cabecera_comprobantes as
    select f.idfacturacion, f.fecha_mov, f.idtipcomprobante, f.serie_documento, f.nro_documento,
           f.idcliente, c.nombre as cliente, c.nro_documento as documento_cliente, d.direccion,
           f.monto_subtotal, f.monto_igv, f.monto_total, f.idpedido, f.idtipooperacion,
           f.idfact_referencia, f.estado, f.anulado, f.idtienda, f.idusuario, f.iddivisa, f.glosa
      from ventas.facturacion f
      left join cliente c on c.idcliente = f.idcliente
      left join dircliente d on d.iddircliente = f.iddircliente;

-- Orders waiting at the cash desk.
create view ventas.v_listar_pedidos_cabecera as
    select p.idpedido, p.fecha_emision, p.idcliente, c.nombre as cliente, c.nro_documento, p.total,
           p.monto_adelanto, p.idtipventa, p.idformapago, p.iddivisa, p.idtipcomprobante, p.idtienda,
           p.idusuario, p.idpersonal, p.estado
      from ventas.pedido p
      left join cliente c on c.idcliente = p.idcliente
     where p.anulado <> 'S' and p.facturado <> 'S';

-- Serial numbers sold in orders, with the user who took the order.
create view ventas.v_listar_serie_pedido_usuario as
    select s.idpedido, s.nroserie, s.idserie, s.idproducto, s.idalmacen, s.nrochasis, s.color,
           s.modelo, s.estado, p.idusuario, p.idtienda, p.fecha_emision
      from ventas.serie_pedido s
      join ventas.pedido p on p.idpedido = s.idpedido;

-- Stock committed by orders not yet invoiced nor annulled, by warehouse and product.
create view ventas.v_listar_pedidos_cabecera_stock_comprometidos as
    select t.idalmacen, t.idproducto, t.idpedido, p.fecha_emision, p.idcliente, c.nombre as cliente,
           t.cantidad, p.idtienda
      from ventas.detalle_pedido t
      join ventas.pedido p on p.idpedido = t.idpedido
      left join cliente c on c.idcliente = p.idcliente
     where p.anulado <> 'S' and p.facturado <> 'S';

-- Instalments paid by credit notes.
create view ventas.v_listar_cuota_notacredito as
    select q.idfacturacion, q.nro_cuota, q.monto, q.estado, f.idfact_referencia, f.idcliente,
           f.fecha_mov, q.fecha
      from ventas.cuota_nc q
      join ventas.facturacion f on f.idfacturacion = q.idfacturacion;

-- Consumption vouchers.
create view ventas.v_listar_vales_consumo as
    select v.idvale, v.nro_vale, v.idpedido, v.idfacturacion, v.idproducto, v.descripcion, v.importe,
           v.saldo, v.fecha_vence, v.idcliente, c.nombre as cliente, v.estado, v.fecha
      from ventas.vale_consumo v
      left join cliente c on c.idcliente = v.idcliente;

-- Credit requests with their client and seller.
create view ventas.v_listar_solicitud_credito as
    select s.idsolicitud_credito, s.fecha_registro, s.idcliente, c.nombre as cliente, c.nro_documento,
           s.tipo_credito, s.precio_lista, s.inicial, s.nro_cuotas, s.importe_cuotas, s.monto_afinanciar,
           s.idvendedor, p.nombre as vendedor, s.estado, s.fecha_aceptacion, s.idtienda, s.nroserie,
           s.observaciones
      from ventas.solicitud_credito s
      left join cliente c on c.idcliente = s.idcliente
      left join personal p on p.cod_personal = s.idvendedor;

-- A credit request whole, with its client, address, co-owner and guarantor, for editing.
create view ventas.v_listar_solicitud_credito_edicion as
    select s.*, c.nombre as cliente, c.nro_documento, d.direccion, co.nombre as copropietario,
           g.nombre as garante
      from ventas.solicitud_credito s
      left join cliente c on c.idcliente = s.idcliente
      left join dircliente d on d.iddircliente = s.iddircliente
      left join cliente co on co.idcliente = s.idcliente_coo
      left join contacto g on g.idrepresentante = s.id_garante;

-- Advances of the clients.
create view creditos.v_listar_anticipos_ventas as
    select a.idanticipo, a.fecha_emision, a.idcliente, c.nombre as cliente, a.iddircliente,
           a.idproducto, a.glosa, a.estado, a.idpedido, a.iddivisa, a.idtienda, a.idusuario
      from creditos.anticipo_cliente a
      left join cliente c on c.idcliente = a.idcliente;

-- Products found for a sales line: each warehouse that keeps them, with its stock and the default price.
create view almacen.v_detallebusqueda_producto as
    select p.idproducto, p.descripcion, s.idunimed, s.idalmacen, a.nombre as almacen, s.stock,
           s.comprometido, s.stock - s.comprometido as disponible, pr.pvp as precio, p.cod_marca,
           p.inc_serie, p.estado
      from almacen.producto p
      join almacen.almacen_producto s on s.idproducto = p.idproducto
      join almacen.almacen a on a.idalmacen = s.idalmacen
      left join lateral (select x.pvp from almacen.precio_producto x
                          where x.idproducto = p.idproducto and x.idunimed = s.idunimed
                          order by x.defaul desc, x.idlista_precio limit 1) pr on true;

-- Prices of the products by list, unit and price type.
create view almacen.v_productoprecio as
    select x.idproducto, p.descripcion, x.idunimed, x.idtipos_precio, t.nombre as tipo_precio,
           x.idlista_precio, l.nombre as lista, x.pvp, x.precio1, x.precio2, x.precio3, x.descuento,
           x.idmoneda, x.defaul, x.estado
      from almacen.precio_producto x
      join almacen.producto p on p.idproducto = x.idproducto
      left join comercial.tipo_precio t on t.idtipos_precio = x.idtipos_precio
      left join comercial.lista_precio l on l.idlista_precio = x.idlista_precio;

-- Stock of each product in each warehouse, less what orders have committed.
create view compras.v_listar_stock_x_almacen as
    select s.idalmacen, a.nombre as almacen, s.idproducto, p.descripcion, s.idunimed, s.stock,
           coalesce(c.cantidad, 0) as comprometido, s.stock - coalesce(c.cantidad, 0) as disponible
      from almacen.almacen_producto s
      join almacen.producto p on p.idproducto = s.idproducto
      join almacen.almacen a on a.idalmacen = s.idalmacen
      left join (select t.idalmacen, t.idproducto, t.idunimed, sum(t.cantidad) as cantidad
                   from ventas.detalle_pedido t
                   join ventas.pedido o on o.idpedido = t.idpedido
                  where o.anulado <> 'S' and o.facturado <> 'S'
                  group by t.idalmacen, t.idproducto, t.idunimed) c
        on c.idalmacen = s.idalmacen and c.idproducto = s.idproducto and c.idunimed = s.idunimed;

-- Products with their stock over all warehouses.
create view almacen.listar_productos_stock as
    select p.idproducto, p.descripcion, p.cod_marca, p.inc_serie, p.controla_stock,
           coalesce(sum(s.stock), 0) as stock, p.estado
      from almacen.producto p
      left join almacen.almacen_producto s on s.idproducto = p.idproducto
     group by p.idproducto, p.descripcion, p.cod_marca, p.inc_serie, p.controla_stock, p.estado;

-- Accounts receivable with their client, order or advance, and what their instalments still owe.
create view creditos.v_listacab_ctaxcobrar as
    select c.idcuenta_xcobrar, c.fecha_emision, coalesce(c.idcliente, p.idcliente) as idcliente,
           k.nombre as cliente, c.idpedido, c.idanticipo, c.idfacturacion, c.capital, c.monto_cuota,
           c.amortizacion, coalesce(q.saldo, 0) as saldo, coalesce(q.cuotas, 0) as cuotas, c.estado,
           c.iddivisa, c.fecha_caducidad
      from creditos.cuenta_xcobrar c
      left join ventas.pedido p on c.idpedido = case when p.idpedido ~ '^0*[0-9]{1,9}$' then p.idpedido::integer end
      left join cliente k on k.idcliente = coalesce(c.idcliente, p.idcliente)
      left join (select idcuenta_xcobrar, sum(saldo) as saldo, count(*) as cuotas from creditos.cuota
                  where not anulado group by idcuenta_xcobrar) q on q.idcuenta_xcobrar = c.idcuenta_xcobrar;
