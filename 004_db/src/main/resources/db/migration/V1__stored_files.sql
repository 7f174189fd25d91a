create table stored_file (
    id           varchar(64) primary key,
    bucket       varchar(255) not null,
    filename     varchar(1024),
    content_type varchar(255),
    length       bigint not null default 0,
    sha256       varchar(64),
    upload_date  timestamptz not null default now(),
    metadata     jsonb,
    storage      varchar(16)
);

create table file_chunk (
    file_id varchar(64) not null references stored_file (id) on delete cascade,
    n       integer not null,
    data    bytea not null,
    primary key (file_id, n)
);
