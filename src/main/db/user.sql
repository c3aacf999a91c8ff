-- User database: source of the assets tsg_user.db.001 .. .005 (DatabaseHelper joins them into
-- tsg_user.db). It holds the user's own remotes and ships empty. Rebuild with src/main/db/make-db.sh.
PRAGMA user_version = 1;
CREATE TABLE control_list (ID INTEGER PRIMARY KEY, define_ID TEXT, control_type INTEGER, name_ch TEXT, name_en TEXT,
  brand_ch TEXT, brand_en TEXT, control_model TEXT, control_version TEXT, come_from INTEGER, device_ID TEXT,
  note TEXT, update_time TEXT);
CREATE TABLE button_data (ID INTEGER PRIMARY KEY, control_ID INTEGER, define_ID TEXT, order_ID INTEGER,
  code_str TEXT, dis_ch TEXT, dis_en TEXT, note TEXT);
