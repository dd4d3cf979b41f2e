-- Sales catalogs: currencies (clsMoneda).

-- Tables

create table divisa (
    iddivisa    serial primary key,
    nombre      varchar(60) not null,
    abreviatura varchar(10),
    cod_usuario integer
);

-- Functions

-- op 1 registers, op 2 updates by code; '1' when a row was written, '0' otherwise.
create or replace function sp_saveupdatemoneda(p_op integer, p_codigo integer, p_nombre varchar,
                                               p_abreviatura varchar, p_usuario integer)
returns varchar language plpgsql as $$
begin
    if p_op = 1 then
        insert into divisa (nombre, abreviatura, cod_usuario) values (p_nombre, p_abreviatura, p_usuario);
        return '1';
    elsif p_op = 2 then
        update divisa set nombre = p_nombre, abreviatura = p_abreviatura, cod_usuario = p_usuario
         where iddivisa = p_codigo;
        if found then
            return '1';
        end if;
    end if;
    return '0';
end $$;

-- '1' deleted (clsMoneda commits only on it), '0' no such currency.
create or replace function sp_deletemoneda(p_codigo varchar)
returns varchar language plpgsql as $$
begin
    delete from divisa where iddivisa = p_codigo::integer;
    return case when found then '1' else '0' end;
end $$;
