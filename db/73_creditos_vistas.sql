-- Views of credits (clsCreditos, clsNroscuentas): accounts receivable and payable, their cuotas,
-- payments, statements of account, receipts, advances, expenses and reports. The callers add their
-- condition ("where ...", "order by ...") after the name.

-- Accounts payable and their cuotas

-- The accounts payable a search found.
create view creditos.v_ctas_x_pagar as
select x.idcuenta_xpagar, x.idproveedor, p.razon_social as proveedor, x.idcompra, x.serie, x.numero,
       x.fecha_emision, x.fecha_caducidad, x.monto, x.amortizacion, coalesce(x.saldo,
       x.monto - x.amortizacion) as saldo,
       x.nro_cuotas, x.iddivisa, x.estado, x.idtienda
from creditos.cuenta_xpagar x
left join proveedor p on p.cod_proveedor = x.idproveedor;

-- Every account payable (its only caller, clsCreditos.listarCtasxPagar, lists them under this name).
create view creditos.v_listar_cab_ctas_xcobrar as
select x.idcuenta_xpagar, x.idproveedor, p.razon_social as proveedor, x.idcompra, x.idtipcomprobante, x.serie,
       x.numero, x.fecha_emision, x.fecha_caducidad, x.monto, x.amortizacion,
       coalesce(x.saldo, x.monto - x.amortizacion) as saldo, x.nro_cuotas, x.iddivisa, d.nombre as divisa, x.estado,
       x.idusuario, x.idtienda
from creditos.cuenta_xpagar x
left join proveedor p on p.cod_proveedor = x.idproveedor
left join divisa d on d.iddivisa = x.iddivisa;

-- The cuotas of accounts payable.
create view creditos.v_listar_cuntas_cxp as
select c.idcuota, c.idcuenta_xpagar, c.nro_cuota, c.fecha_emision, c.fecha_vencimiento, c.capital, c.interes,
       c.monto_cuota, c.mora, c.amortizacion, c.saldo, c.estado, c.anulado, x.idproveedor
from creditos.cuota c
join creditos.cuenta_xpagar x on x.idcuenta_xpagar = c.idcuenta_xpagar;

create view creditos.v_lista_cutotas_ctas_xpagar as
select c.idcuenta_xpagar, c.idcuota, c.nro_cuota, c.fecha_vencimiento, c.monto_cuota, c.mora, c.amortizacion,
       c.saldo, c.fecha_pago, c.estado, c.anulado, x.idproveedor, x.serie, x.numero
from creditos.cuota c
join creditos.cuenta_xpagar x on x.idcuenta_xpagar = c.idcuenta_xpagar;

create view creditos.v_lista_cuotasctas_xpagar as
select c.idcuenta_xpagar, c.idcuota, c.nro_cuota, c.fecha_vencimiento, c.monto_cuota, c.mora, c.amortizacion,
       c.saldo, c.estado, c.anulado, x.idproveedor, x.iddivisa
from creditos.cuota c
join creditos.cuenta_xpagar x on x.idcuenta_xpagar = c.idcuenta_xpagar
where not c.anulado;

-- The cuotas of purchases on credit, with the purchase document.
create view creditos.v_lista_cutotas_ctas_xpagar_compras as
select x.idcompra, x.idproveedor, x.idtipcomprobante, x.serie, x.numero, c.idcuenta_xpagar, c.idcuota, c.nro_cuota,
       c.fecha_vencimiento, c.monto_cuota, c.mora, c.amortizacion, c.saldo, c.estado, c.anulado
from creditos.cuota c
join creditos.cuenta_xpagar x on x.idcuenta_xpagar = c.idcuenta_xpagar;

-- Accounts receivable and their cuotas

-- The cuotas of credit sales.
create view creditos.v_listar_cuotas_crditos as
select c.idcuota, c.idcuenta_xcobrar, c.nro_cuota, c.nro_letra, c.fecha_emision, c.fecha_vencimiento, c.capital,
       c.interes, c.monto_cuota, c.mora, c.amortizacion, c.saldo, c.dia_pago, c.estado, c.anulado, x.idcliente,
       k.nombre as cliente
from creditos.cuota c
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente;

-- One row an account receivable: what its cuotas add up to, what was paid and what is left
-- (for the credit notes of its sale).
create view creditos.v_listar_cuotas_nc as
select x.idcuenta_xcobrar, x.idfacturacion, x.idcliente, k.nombre as cliente, count(c.idcuota) as nro_cuotas,
       coalesce(sum(c.monto_cuota + c.mora), 0) as total, coalesce(sum(c.amortizacion), 0) as amortizacion,
       coalesce(sum(c.saldo), 0) as saldo
from creditos.cuenta_xcobrar x
left join cliente k on k.idcliente = x.idcliente
left join creditos.cuota c on c.idcuenta_xcobrar = x.idcuenta_xcobrar and not c.anulado
group by k.idcliente, x.idcuenta_xcobrar;

-- The cuotas in force of an account receivable, as the cash box collects them.
create view creditos.cuotas_pagos_creditos_caja as
select c.idcuenta_xcobrar, c.idcuota, c.nro_cuota, c.fecha_vencimiento, c.monto_cuota, c.mora, c.porcent_mora,
       c.amortizacion, c.saldo, c.fecha_pago, c.estado, x.idcliente, k.nombre as cliente, x.iddivisa,
       greatest(current_date - c.fecha_vencimiento, 0) as dias_vencidos
from creditos.cuota c
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
where not c.anulado;

-- Every account receivable with what its cuotas add up to.
create view creditos.v_listar_ctas_xcobrar as
select x.idcuenta_xcobrar, x.idcliente, k.nombre as cliente, x.idfacturacion, x.idpedido, x.fecha_emision,
       x.fecha_caducidad, x.capital,
       x.tasa_interes, x.monto_cuota, x.recargo, x.iddivisa, coalesce(sum(c.monto_cuota + c.mora), 0) as total,
       coalesce(sum(c.amortizacion), 0) as amortizacion, coalesce(sum(c.saldo), 0) as saldo, x.estado, x.idtienda
from creditos.cuenta_xcobrar x
left join cliente k on k.idcliente = x.idcliente
left join creditos.cuota c on c.idcuenta_xcobrar = x.idcuenta_xcobrar and not c.anulado
group by k.idcliente, x.idcuenta_xcobrar;

-- The accounts receivable a search found.
create view creditos.v_ctas_x_cobrar as
select * from creditos.v_listar_ctas_xcobrar;

-- A client's statement: each cuota with its charge, payment and balance.
create view creditos.v_listar_ctas_corriente_clientes as
select x.idcliente, k.nombre as cliente, x.idcuenta_xcobrar, x.idfacturacion, c.idcuota, c.nro_cuota, c.fecha_emision,
       c.fecha_vencimiento, c.monto_cuota + c.mora as cargo, c.amortizacion as abono, c.saldo, c.estado
from creditos.cuota c
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
where not c.anulado;

-- The accounts receivable report: each cuota in force.
create view creditos.v_listar_rpt_ctas_x_cobrar as
select x.idcuenta_xcobrar, x.idcliente, k.nombre as cliente, x.idfacturacion, x.fecha_emision, c.nro_cuota,
       c.fecha_vencimiento,
       c.monto_cuota, c.mora, c.amortizacion, c.saldo, greatest(current_date - c.fecha_vencimiento,
       0) as dias_vencidos,
       x.idtienda
from creditos.cuota c
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
where not c.anulado;

-- The credit sales with their cuotas.
create view creditos.v_listar_ventas_cuotas_creditos as
select x.idfacturacion, x.idpedido, x.idcliente, k.nombre as cliente, x.idcuenta_xcobrar, x.fecha_emision, c.idcuota,
       c.nro_cuota,
       c.fecha_vencimiento, c.monto_cuota, c.amortizacion, c.saldo, c.estado
from creditos.cuenta_xcobrar x
left join cliente k on k.idcliente = x.idcliente
join creditos.cuota c on c.idcuenta_xcobrar = x.idcuenta_xcobrar and not c.anulado;

-- Accounts receivable not yet exchanged for a sale document.
create view creditos.documentos_x_canjear_creditos as
select x.idcuenta_xcobrar, x.idcliente, k.nombre as cliente, x.idpedido, x.fecha_emision, x.capital, x.iddivisa,
       x.estado
from creditos.cuenta_xcobrar x
left join cliente k on k.idcliente = x.idcliente
where x.idfacturacion is null;

-- The bills of exchange: one a cuota that carries a letter number.
create view creditos.v_listar_imp_letra_cambio as
select c.idcuota, c.nro_letra, c.idcuenta_xcobrar, x.idcliente, k.nombre as cliente, k.nro_documento,
       (select d.direccion from dircliente d where d.idcliente = x.idcliente order by d.iddircliente limit 1) as direccion,
       c.fecha_emision, c.fecha_vencimiento, c.monto_cuota, x.iddivisa, a.nombre as aval,
       a.nro_documento as aval_documento, a.direccion as aval_direccion
from creditos.cuota c
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
left join contacto a on a.idrepresentante = k.idaval
where not c.anulado and c.nro_letra is not null;

-- Clients with their guarantors.
create view creditos.listar_clientes_cona_aval as
select k.idcliente, k.nombre as cliente, k.nro_documento, a.idrepresentante as idaval, a.nombre as aval,
       a.nro_documento as aval_documento, a.direccion as aval_direccion, a.telefono as aval_telefono, v.estado
from aval_cliente v
join cliente k on k.idcliente = v.idcliente
join contacto a on a.idrepresentante = v.idrepresentante;

-- Overdue cuotas by seller.
create view creditos.v_listar_moricidad_vendedor as
select x.idpersonal, trim(concat_ws(' ', p.nombre, p.nom_paterno, p.nom_materno)) as vendedor,
       count(*) as cuotas_vencidas, sum(c.saldo) as saldo_vencido, x.idtienda
from creditos.cuota c
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join personal p on p.cod_personal = x.idpersonal
where not c.anulado and c.saldo > 0 and c.fecha_vencimiento < current_date
group by x.idpersonal, p.nombre, p.nom_paterno, p.nom_materno, x.idtienda;

-- The portfolio by client: balance in force and overdue by age.
create view creditos.v__posicion__de__cartera as
select x.idcliente, k.nombre as cliente,
       coalesce(sum(c.saldo) filter (where c.fecha_vencimiento >= current_date), 0) as vigente,
       coalesce(sum(c.saldo) filter (where current_date - c.fecha_vencimiento between 1 and 30), 0) as vencido_30,
       coalesce(sum(c.saldo) filter (where current_date - c.fecha_vencimiento between 31 and 60), 0) as vencido_60,
       coalesce(sum(c.saldo) filter (where current_date - c.fecha_vencimiento > 60), 0) as vencido_mas,
       coalesce(sum(c.saldo), 0) as total, x.idtienda
from creditos.cuota c
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
where not c.anulado and c.saldo > 0
group by x.idcliente, k.idcliente, x.idtienda;

-- Payments

-- The cuotas each payment movement paid.
create view creditos.v_lsitar_cuotas_pagadas as
select p.idmovimiento, p.idpago, p.idcuota, coalesce(p.nro_cuota, c.nro_cuota) as nro_cuota, p.fecha, p.monto, p.mora,
       p.total_movimiento, p.anulado, c.idcuenta_xcobrar, c.idcuenta_xpagar, c.saldo
from creditos.pago_cuota p
join creditos.cuota c on c.idcuota = p.idcuota;

-- The receipt of a payment movement: its cuotas.
create view creditos.v_listar_cuotas_recivos_pago as
select p.idmovimiento, p.serie, p.numero, p.fecha, x.idcliente, k.nombre as cliente, c.idcuenta_xcobrar, c.nro_cuota,
       c.fecha_vencimiento,
       p.monto, p.mora, p.monto + p.mora as total, c.saldo
from creditos.pago_cuota p
join creditos.cuota c on c.idcuota = p.idcuota
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
where p.anulado = '0';

-- The printed receipt of a collection on an account receivable.
create view creditos.v_listar_imp_rbo_pagos_ctas_cobrar as
select * from creditos.v_listar_cuotas_recivos_pago;

-- The receipts of credit payments, one a movement.
create view creditos.v_listar_recibos_pagos_creditos as
select p.idmovimiento, min(p.fecha) as fecha, min(p.serie) as serie, min(p.numero) as numero, x.idcliente,
       k.nombre as cliente,
       c.idcuenta_xcobrar, sum(p.monto) as monto, sum(p.mora) as mora, sum(p.monto + p.mora) as total,
       min(p.anulado) as anulado
from creditos.pago_cuota p
join creditos.cuota c on c.idcuota = p.idcuota
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
group by p.idmovimiento, x.idcliente, k.idcliente, c.idcuenta_xcobrar;

-- Every payment on a cuota of an account receivable.
create view creditos.v_listar_pagos as
select p.idpago, p.idmovimiento, p.fecha, c.idcuenta_xcobrar, x.idcliente, k.nombre as cliente, p.idcuota,
       c.nro_cuota, p.monto, p.mora,
       p.rbo_ref, p.idpersonal, p.idusuario, p.anulado, p.glosa_anulacion
from creditos.pago_cuota p
join creditos.cuota c on c.idcuota = p.idcuota
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente;

-- The collections in force, with the collector.
create view creditos.v_listar_cobranzas_general as
select p.fecha, p.idpersonal, x.idcliente, k.nombre as cliente, c.idcuenta_xcobrar, c.nro_cuota, p.idmovimiento,
       p.serie, p.numero,
       p.monto, p.mora, p.monto + p.mora as total, x.idtienda
from creditos.pago_cuota p
join creditos.cuota c on c.idcuota = p.idcuota
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = c.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente
where p.anulado = '0';

-- The payments made to suppliers.
create view creditos.v_pagoss_realizadosprov as
select p.idmovimiento, p.fecha, x.idproveedor, v.razon_social as proveedor, x.idcuenta_xpagar, x.serie, x.numero,
       c.nro_cuota, p.monto,
       p.anulado
from creditos.pago_cuota p
join creditos.cuota c on c.idcuota = p.idcuota
join creditos.cuenta_xpagar x on x.idcuenta_xpagar = c.idcuenta_xpagar
left join proveedor v on v.cod_proveedor = x.idproveedor;

-- Supplier statements: each account payable with its charge, payments and balance.
create view creditos.v_listar_ctas_corriente_proveedor as
select x.idproveedor, p.razon_social as proveedor, x.idcuenta_xpagar, x.idcompra, x.serie, x.numero,
       x.fecha_emision, x.fecha_caducidad, x.monto as cargo, x.amortizacion as abono,
       coalesce(x.saldo, x.monto - x.amortizacion) as saldo, x.iddivisa
from creditos.cuenta_xpagar x
left join proveedor p on p.cod_proveedor = x.idproveedor;

-- Supplier statements cuota by cuota.
create view creditos.v_listar_cta_corriente_proveedores as
select x.idproveedor, p.razon_social as proveedor, x.idcuenta_xpagar, x.serie, x.numero, c.nro_cuota,
       c.fecha_vencimiento, c.monto_cuota + c.mora as cargo, c.amortizacion as abono, c.saldo, c.estado
from creditos.cuota c
join creditos.cuenta_xpagar x on x.idcuenta_xpagar = c.idcuenta_xpagar
left join proveedor p on p.cod_proveedor = x.idproveedor
where not c.anulado;

-- Suppliers that gave credit, with what is owed them.
create view creditos.v_listar_proveedorees_creditos as
select x.idproveedor, p.razon_social as proveedor, p.ruc, count(*) as nro_cuentas, sum(x.monto) as monto,
       sum(x.amortizacion) as amortizacion, sum(coalesce(x.saldo, x.monto - x.amortizacion)) as saldo
from creditos.cuenta_xpagar x
left join proveedor p on p.cod_proveedor = x.idproveedor
group by x.idproveedor, p.razon_social, p.ruc;

-- Supplier statements in short: one row a supplier.
create view creditos.v_listra_ctacorriente_resumido_proveedores as
select * from creditos.v_listar_proveedorees_creditos;

-- Advances, expenses, factors, pay days

create view creditos.v_listar_anticipos as
select a.idanticipo, a.fecha_emision, a.idcliente, k.nombre as cliente, a.idpedido, a.idproducto, a.glosa, a.iddivisa,
       a.idpersonal, a.idtienda, a.estado
from creditos.anticipo_cliente a
left join cliente k on k.idcliente = a.idcliente;

create view creditos.v_listar_gastos_creditos as
select g.idgasto, g.idcuenta_xcobrar, x.idcliente, k.nombre as cliente, g.iddocumento, g.ruta, g.total,
       g.fec_proceso, g.observaciones,
       g.idpersonal, g.estado
from creditos.gasto_credito g
join creditos.cuenta_xcobrar x on x.idcuenta_xcobrar = g.idcuenta_xcobrar
left join cliente k on k.idcliente = x.idcliente;

-- The legal documents (procedure files) of the credits in force.
create view creditos.v_listar_docs_legales_ctas as
select g.idgasto, g.idcuenta_xcobrar, g.iddocumento, g.ruta, g.fec_proceso, g.observaciones
from creditos.gasto_credito g
where g.estado;

create view creditos.sp_listar_tabla_factores as
select idfactor, nro_meses, tasa_interes, factor, estado
from creditos.tabla_factores;

create view creditos.v_listar_dias_pago as
select idtienda, dia, nombre, estado
from creditos.dias_pago;

-- Bank account numbers of suppliers and clients.
create view comercial.v_listar_nros_cuentas as
select n.idnumeros_cta, n.numero, n.idbanco, b.nombre as banco, n.iddivisa, d.nombre as divisa, n.idproveedor,
       n.idcliente, n.estado
from comercial.numeros_cta n
left join banco b on b.codigo = n.idbanco
left join divisa d on d.iddivisa = n.iddivisa;

-- The payment lines (cash, card, deposit...) of the cash movements, with the cuota each paid.
create view operaciones.v_listar_detalle_pagos_mov as
select d.iddet_mov_pago, d.idmovimiento, m.fecha, m.idcuota, d.idformapago, f.nombre as formapago, d.iddivisa,
       d.importe, d.monto_recibido, d.monto_vuelto, d.idbanco, d.nro_operacion, d.idtipocambio, d.estado, d.idtienda,
       m.anulado
from operaciones.det_mov_pago d
join operaciones.movimiento_caja m on m.idmovimiento = d.idmovimiento
left join formapago f on f.idformapago::varchar = d.idformapago;
