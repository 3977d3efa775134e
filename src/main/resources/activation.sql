CREATE TABLE card (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  active_code VARCHAR(64) UNIQUE,
  mac_code VARCHAR(64),
  active_status INT DEFAULT 0,
  user_id BIGINT DEFAULT 0,
  appli_time DATETIME,
  active_time DATETIME,
  end_time DATETIME,
  school_id BIGINT DEFAULT 0,
  import_time DATETIME,
  plate_type VARCHAR(32),
  delete_mark BOOLEAN DEFAULT FALSE,
  app_id BIGINT DEFAULT 0
);
CREATE TABLE school (
  id BIGINT PRIMARY KEY,
  name VARCHAR(128),
  login_name VARCHAR(64)
);
CREATE TABLE sys_user (
  id BIGINT PRIMARY KEY,
  user_name VARCHAR(64),
  full_name VARCHAR(64)
);
