CREATE TABLE IF NOT EXISTS declaratie300 (
	cui VARCHAR,
	an VARCHAR,
	luna VARCHAR,
	nume VARCHAR,
	valoare VARCHAR
);
