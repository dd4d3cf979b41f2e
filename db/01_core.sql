-- Read by org.milabex.conexion.DBTest.
create table person (
    firstname varchar(60) not null,
    lastname  varchar(60) not null
);
