-- Schemas the data layer names; unqualified names live in public.
create schema almacen;
create schema ventas;
create schema compras;
create schema creditos;
create schema servicios;
create schema operaciones;
create schema tramites;
create schema seguridad;
create schema configuracion;
create schema archivo;
create schema comercial;
create schema personal;
create schema nort_ventas;
create schema nort_servicios;
