-- Code library: source of the asset temp_save.dat (ControlDbHelper). Rebuild with src/main/db/make-db.sh.
-- All rows are made up for this project.
--
-- button_data.code_str is a key code as plain upper-case hex, in the form the senders use (see CodeEncoder):
--   an 11-byte header, then the data bytes, sent low bit first.
--   byte 0  n: the code is n + 10 bytes long      byte 1  leader space   bytes 2-3  leader mark (low byte first)
--   bytes 4-7  mark and space of a 0 bit, mark and space of a 1 bit      byte 8  gap after the stop mark
--   byte 9  number of data bits                     byte 10 code type (00)
--   Times count periods of the 38 kHz carrier (26.3 us). Headers used:
--   05AA55011515153FAD2000  9.0/4.5 ms leader, 32 bits: address, ~address, key, ~key
--   05ABAB001515153FAD2000  4.5/4.5 ms leader, 32 bits: address, ~address, key, ~key
--   0741850010101031AD3000  3.5/1.7 ms leader, 48 bits: 40 04 device subdevice key xor
--   All keys of one remote share its header and length.
-- Air conditioners (control_type 5) store no key codes: control_model is the air model number that
-- CodeEncoder.buildAirCodes turns into frames; their keys are the key set AME3FNL0CPF0YYJZGLL8.
-- A key set must hold every order_ID from 1 to its highest one (Show_Control labels but_001.. up to it).

PRAGMA user_version = 1;
CREATE TABLE control_type (ID INTEGER PRIMARY KEY, define_ID TEXT, ico_img TEXT, name_ch TEXT, name_en TEXT, template_file TEXT);
CREATE TABLE brand_list (ID INTEGER PRIMARY KEY, control_type INTEGER, brand_ch TEXT, brand_en TEXT);
CREATE TABLE control_list (ID INTEGER PRIMARY KEY, define_ID TEXT, control_type INTEGER, name_ch TEXT, name_en TEXT,
  brand_ch TEXT, brand_en TEXT, control_model TEXT, control_version TEXT, come_from INTEGER, device_ID TEXT,
  note TEXT, update_time TEXT);
CREATE TABLE button_data (ID INTEGER PRIMARY KEY, control_ID INTEGER, define_ID TEXT, order_ID INTEGER,
  code_str TEXT, dis_ch TEXT, dis_en TEXT, note TEXT);

-- Device types: the search grid shows type p+1 at position p, so IDs run 1..11 without gaps.
INSERT INTO control_type (ID, define_ID, ico_img, name_ch, name_en, template_file) VALUES
(1, '4SDZXVUAG33TWJQK2RR8', 'ir_type_1', '电视', 'TV', 'tv'),
(2, 'M89SVCYQ376TEDXO6N22', 'ir_type_2', '智能电视', 'Smart TV', 'tv'),
(3, '3SAIN81MA9RSBSUSOYDY', 'ir_type_3', '机顶盒', 'Set-top box', 'stb'),
(4, '04PABEIS9NCWPH0X7BB0', 'ir_type_4', '网络盒子', 'Network box', 'box'),
(5, 'AME3FNL0CPF0YYJZGLL8', 'ir_type_5', '空调', 'Air conditioner', 'air'),
(6, 'JEVU4G8CTWVT71E77BG8', 'ir_type_6', 'DVD', 'DVD', 'dvd'),
(7, 'TDQP54QFBYUCDVCXMA4G', 'ir_type_7', '风扇', 'Fan', 'fan'),
(8, 'IB9SADGTQ2MUYJ0MYHVD', 'ir_type_8', '相机', 'Camera', 'fan'),
(9, 'YJYWCKBARXU8PTLIJV96', 'ir_type_9', '功放', 'Amplifier', 'dvd'),
(10, '2P64K130K88LQHVOCHAB', 'ir_type_10', '投影仪', 'Projector', 'dvd'),
(11, 'PTBK0FQ0KW83D4GKRX2P', 'ir_type_11', '其它', 'Other', 'other');

INSERT INTO brand_list (control_type, brand_ch, brand_en) VALUES
(1, '康佳', 'Konka'),
(1, '长虹', 'Changhong'),
(1, '创维', 'Skyworth'),
(1, '海尔', 'Haier'),
(1, '海信', 'Hisense'),
(1, 'TCL', 'TCL'),
(1, '三星', 'Samsung'),
(1, '索尼', 'Sony'),
(1, '夏普', 'Sharp'),
(2, '康佳', 'Konka'),
(2, '长虹', 'Changhong'),
(2, '创维', 'Skyworth'),
(2, '海尔', 'Haier'),
(2, '海信', 'Hisense'),
(2, 'TCL', 'TCL'),
(2, '小米', 'Xiaomi'),
(2, '乐视', 'LeTV'),
(2, '酷开', 'Coocaa'),
(2, '统帅', 'Leader'),
(3, '歌华有线', 'Gehua Cable'),
(3, '中国电信', 'China Telecom IPTV'),
(3, '卫星直播', 'Satellite DTH'),
(4, '小米', 'Xiaomi'),
(4, '乐视', 'LeTV'),
(4, '天猫', 'Tmall'),
(4, '百度', 'Baidu'),
(5, '格力', 'Gree'),
(5, '美的', 'Midea'),
(5, '海尔', 'Haier'),
(5, '海信', 'Hisense'),
(5, '长虹', 'Changhong'),
(5, 'TCL', 'TCL'),
(5, '志高', 'Chigo'),
(5, '奥克斯', 'AUX'),
(5, '科龙', 'Kelon'),
(5, '松下', 'Panasonic'),
(6, '先科', 'SAST'),
(6, '索尼', 'Sony'),
(6, '步步高', 'BBK'),
(7, '艾美特', 'Airmate'),
(7, '美的', 'Midea'),
(7, '格力', 'Gree'),
(7, '长城', 'Greatwall'),
(8, '尼康', 'Nikon'),
(8, '佳能', 'Canon'),
(9, '天龙', 'Denon'),
(9, '漫步者', 'Edifier'),
(9, '哈曼卡顿', 'Harman'),
(10, '爱普生', 'Epson'),
(10, '索尼', 'Sony'),
(10, '宏基', 'Acer'),
(10, '三星', 'Samsung'),
(11, '其它', 'other');

INSERT INTO control_list (define_ID, control_type, name_ch, name_en, brand_ch, brand_en, control_model,
  control_version, come_from, device_ID, note, update_time) VALUES
('QIPS4HU46U3ABLE9CLMR', 1, '创维电视 1', 'Skyworth TV 1', '创维', 'Skyworth', 'SKW-T01', '2', 1, 'A1JB130G7L2GTI2TX3C5', '', '2026-12-16 12:00:00'),
('NF1OM2X3GT5H9GDYEMCL', 1, '创维电视 2', 'Skyworth TV 2', '创维', 'Skyworth', 'SKW-T02', '1', 1, 'JZQ2GEBHEWE2X3GW9WL4', '', '2026-12-16 12:00:00'),
('1VUGGQ84DZ4ZS16QNHVY', 1, '海信电视 1', 'Hisense TV 1', '海信', 'Hisense', 'HIS-T01', '2', 1, 'Y1KIAQ2RLEDSC8EISW9P', '', '2026-12-16 12:00:00'),
('SKCR5WQMWXIF37YM3FBN', 1, '海信电视 2', 'Hisense TV 2', '海信', 'Hisense', 'HIS-T02', '1', 1, 'YGWY7P187RFSH10PI02Z', '', '2026-12-16 12:00:00'),
('W4YKUTMCMU2ENWTDD4YC', 2, '小米电视', 'Xiaomi TV', '小米', 'Xiaomi', 'XM-T01', '1', 1, '2L2YLAKA0LPTZR7XZZD7', '', '2026-12-16 12:00:00'),
('8AMF37JP1UBC9RFQKZ6G', 2, '乐视电视', 'LeTV TV', '乐视', 'LeTV', 'LE-T01', '1', 1, 'T7JQ3OJRPZEFENIHS0YP', '', '2026-12-16 12:00:00'),
('2SEDAJZ13E5FIYN0DJ9M', 3, '歌华有线机顶盒', 'Gehua cable box', '歌华有线', 'Gehua Cable', '北京市', '2', 1, '5N4PPXRKBWSHTFMD437U', '', '2026-12-16 12:00:00'),
('9DWQOTS7VJIS8JDH304I', 3, '电信IPTV机顶盒', 'Telecom IPTV box', '中国电信', 'China Telecom IPTV', '广东省', '1', 1, '59NGKXQN42SARZ0W6BS1', '', '2026-12-16 12:00:00'),
('UOIVGIK6D015M1LR2DXK', 3, '卫星直播机顶盒', 'Satellite box', '卫星直播', 'Satellite DTH', '全国', '1', 1, '8XOFJHI7VXF2HYDPMNK8', '', '2026-12-16 12:00:00'),
('YC6EQG7YFOVFZ7VKFQ02', 4, '小米盒子', 'Xiaomi box', '小米', 'Xiaomi', 'XM-B01', '1', 1, '6N8AGA0Q3D8AQVACWQPZ', '', '2026-12-16 12:00:00'),
('JOUA2VUGEFQOIIVQKFBZ', 4, '天猫魔盒', 'Tmall box', '天猫', 'Tmall', 'TM-B01', '1', 1, 'IP8UXB5NOSLO717633WS', '', '2026-12-16 12:00:00'),
('AME3FNL0CPF0YYJZGLL8', 5, '格力空调 1', 'Gree AC 1', '格力', 'Gree', '1', '2', 1, 'ZHVR4HINRHT5BP4DHNUW', '', '2026-12-16 12:00:00'),
('AME3FNL0CPF0YYJZGLL8', 5, '格力空调 2', 'Gree AC 2', '格力', 'Gree', '2', '1', 1, '87J15XVWBFDZOWQNJC8C', '', '2026-12-16 12:00:00'),
('AME3FNL0CPF0YYJZGLL8', 5, '美的空调', 'Midea AC', '美的', 'Midea', '3', '1', 1, '13OQ2BWXX7U7SNFIK6PC', '', '2026-12-16 12:00:00'),
('AME3FNL0CPF0YYJZGLL8', 5, '海尔空调', 'Haier AC', '海尔', 'Haier', '1', '1', 1, '843PNHCOYL9KXS8Z5M2U', '', '2026-12-16 12:00:00'),
('790QGUZBF4I3SQ734V4S', 6, '先科DVD', 'SAST DVD', '先科', 'SAST', 'SA-D01', '1', 1, 'SZ0DQZDB0MOT8TJ5NHHJ', '', '2026-12-16 12:00:00'),
('AHSW2WU8337SR2PYLABG', 6, '步步高DVD', 'BBK DVD', '步步高', 'BBK', 'BK-D01', '1', 1, 'A2Y3A3J9HMDYY4AWLD8P', '', '2026-12-16 12:00:00'),
('2GMBB1TIWTAA8311NHRW', 7, '艾美特风扇', 'Airmate fan', '艾美特', 'Airmate', 'AM-F01', '1', 1, 'T97SO4ETZXJF7T15U4LG', '', '2026-12-16 12:00:00'),
('A5ZVNT1FIZ6W8B9N5WDF', 7, '美的风扇', 'Midea fan', '美的', 'Midea', 'MD-F01', '1', 1, 'XOY7DKAXJO97T97B5ETX', '', '2026-12-16 12:00:00'),
('7FLQUD9MRNH4RZ5DEASG', 8, '尼康相机', 'Nikon camera', '尼康', 'Nikon', 'NK-C01', '1', 1, 'YTXNEV7V8Z116OT1H6W2', '', '2026-12-16 12:00:00'),
('K4GV4MW1GUTUYHT7XDNG', 8, '佳能相机', 'Canon camera', '佳能', 'Canon', 'CN-C01', '1', 1, 'Q50APD5WED2TVUQ7I6FL', '', '2026-12-16 12:00:00'),
('OVLYLGM4LXC1XT4Z2EEP', 9, '天龙功放', 'Denon amplifier', '天龙', 'Denon', 'DN-A01', '1', 1, 'NIQ5C8T5R5N4NB9KF1N3', '', '2026-12-16 12:00:00'),
('4S3O2UESJ2S3H9RZC9DR', 9, '漫步者音箱', 'Edifier speaker', '漫步者', 'Edifier', 'ED-A01', '1', 1, 'FD667B6UX00FQMMWTAP8', '', '2026-12-16 12:00:00'),
('ZYSLJ88J54YU8XNWTL1N', 10, '爱普生投影仪', 'Epson projector', '爱普生', 'Epson', 'EP-P01', '1', 1, 'ST0FU12LGVC4X468039R', '', '2026-12-16 12:00:00'),
('FPD7ZI1AZM8IS308JYWI', 10, '宏基投影仪', 'Acer projector', '宏基', 'Acer', 'AC-P01', '1', 1, 'R4O2NEX88IRRLTV4SLG1', '', '2026-12-16 12:00:00'),
('D6Q9XTECOZIQJ74O303K', 11, 'LED灯带', 'LED strip', '其它', 'other', 'LED-01', '1', 1, 'MEEXNWMRZECEMNYX0ZI8', '', '2026-12-16 12:00:00'),
('1B75D9ZFRY7A2BK16KCV', 11, '电动窗帘', 'Curtain motor', '其它', 'other', 'CUR-01', '1', 1, 'SVMURDNDKRIXFKGSW1LW', '', '2026-12-16 12:00:00');

-- Template keys of type 1 (TV)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '4SDZXVUAG33TWJQK2RR8', 1, '', '电源', 'Power', '电源'),
(0, '4SDZXVUAG33TWJQK2RR8', 2, '', '信号源', 'TV/AV', '信号源'),
(0, '4SDZXVUAG33TWJQK2RR8', 3, '', '频道+', 'CH+', '频道+'),
(0, '4SDZXVUAG33TWJQK2RR8', 4, '', '频道-', 'CH-', '频道-'),
(0, '4SDZXVUAG33TWJQK2RR8', 5, '', '菜单', 'Menu', '菜单'),
(0, '4SDZXVUAG33TWJQK2RR8', 6, '', '上', 'Up', '上'),
(0, '4SDZXVUAG33TWJQK2RR8', 7, '', '下', 'Down', '下'),
(0, '4SDZXVUAG33TWJQK2RR8', 8, '', '左', 'Left', '左'),
(0, '4SDZXVUAG33TWJQK2RR8', 9, '', '右', 'Right', '右'),
(0, '4SDZXVUAG33TWJQK2RR8', 10, '', '音量+', 'Vol+', '音量加'),
(0, '4SDZXVUAG33TWJQK2RR8', 11, '', '音量-', 'Vol-', '音量-'),
(0, '4SDZXVUAG33TWJQK2RR8', 12, '', '静音', 'Mute', '静音'),
(0, '4SDZXVUAG33TWJQK2RR8', 13, '', '确定', 'OK', '确定'),
(0, '4SDZXVUAG33TWJQK2RR8', 14, '', '返回', 'Back', '返回'),
(0, '4SDZXVUAG33TWJQK2RR8', 15, '', '主页', 'Home', '主页'),
(0, '4SDZXVUAG33TWJQK2RR8', 16, '', '回看', 'Recall', '回看'),
(0, '4SDZXVUAG33TWJQK2RR8', 17, '', '图像', 'Picture', '图像模式'),
(0, '4SDZXVUAG33TWJQK2RR8', 18, '', '声音', 'Sound', '声音模式'),
(0, '4SDZXVUAG33TWJQK2RR8', 19, '', '睡眠', 'Sleep', '睡眠'),
(0, '4SDZXVUAG33TWJQK2RR8', 20, '', '显示', 'Info', '显示'),
(0, '4SDZXVUAG33TWJQK2RR8', 21, '', '1', '1', '数字1'),
(0, '4SDZXVUAG33TWJQK2RR8', 22, '', '2', '2', '数字2'),
(0, '4SDZXVUAG33TWJQK2RR8', 23, '', '3', '3', '数字3'),
(0, '4SDZXVUAG33TWJQK2RR8', 24, '', '4', '4', '数字4'),
(0, '4SDZXVUAG33TWJQK2RR8', 25, '', '5', '5', '数字5'),
(0, '4SDZXVUAG33TWJQK2RR8', 26, '', '6', '6', '数字6'),
(0, '4SDZXVUAG33TWJQK2RR8', 27, '', '7', '7', '数字7'),
(0, '4SDZXVUAG33TWJQK2RR8', 28, '', '8', '8', '数字8'),
(0, '4SDZXVUAG33TWJQK2RR8', 29, '', '9', '9', '数字9'),
(0, '4SDZXVUAG33TWJQK2RR8', 30, '', '0', '0', '数字0'),
(0, '4SDZXVUAG33TWJQK2RR8', 31, '', '-/--', '-/--', '位数切换');

-- Template keys of type 2 (Smart TV)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'M89SVCYQ376TEDXO6N22', 1, '', '电源', 'Power', '电源'),
(0, 'M89SVCYQ376TEDXO6N22', 2, '', '静音', 'Mute', '静音'),
(0, 'M89SVCYQ376TEDXO6N22', 3, '', '主页', 'Home', '主页'),
(0, 'M89SVCYQ376TEDXO6N22', 4, '', '菜单', 'Menu', '菜单'),
(0, 'M89SVCYQ376TEDXO6N22', 5, '', '返回', 'Back', '返回'),
(0, 'M89SVCYQ376TEDXO6N22', 6, '', '上', 'Up', '上'),
(0, 'M89SVCYQ376TEDXO6N22', 7, '', '下', 'Down', '下'),
(0, 'M89SVCYQ376TEDXO6N22', 8, '', '左', 'Left', '左'),
(0, 'M89SVCYQ376TEDXO6N22', 9, '', '右', 'Right', '右'),
(0, 'M89SVCYQ376TEDXO6N22', 10, '', '确定', 'OK', '确定'),
(0, 'M89SVCYQ376TEDXO6N22', 11, '', '音量+', 'Vol+', '音量加'),
(0, 'M89SVCYQ376TEDXO6N22', 12, '', '音量-', 'Vol-', '音量-'),
(0, 'M89SVCYQ376TEDXO6N22', 13, '', '频道+', 'CH+', '频道+'),
(0, 'M89SVCYQ376TEDXO6N22', 14, '', '频道-', 'CH-', '频道-'),
(0, 'M89SVCYQ376TEDXO6N22', 15, '', '信号源', 'Input', '信号源'),
(0, 'M89SVCYQ376TEDXO6N22', 16, '', '设置', 'Setup', '设置'),
(0, 'M89SVCYQ376TEDXO6N22', 17, '', '播放', 'Play', '播放'),
(0, 'M89SVCYQ376TEDXO6N22', 18, '', '暂停', 'Pause', '暂停'),
(0, 'M89SVCYQ376TEDXO6N22', 19, '', '快进', 'FF', '快进'),
(0, 'M89SVCYQ376TEDXO6N22', 20, '', '后退', 'Rew', '后退');

-- Template keys of type 3 (Set-top box)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '3SAIN81MA9RSBSUSOYDY', 1, '', '电源', 'Power', '电源'),
(0, '3SAIN81MA9RSBSUSOYDY', 2, '', '静音', 'Mute', '静音'),
(0, '3SAIN81MA9RSBSUSOYDY', 3, '', '频道+', 'CH+', '频道+'),
(0, '3SAIN81MA9RSBSUSOYDY', 4, '', '频道-', 'CH-', '频道-'),
(0, '3SAIN81MA9RSBSUSOYDY', 5, '', '菜单', 'Menu', '菜单'),
(0, '3SAIN81MA9RSBSUSOYDY', 6, '', '上', 'Up', '上'),
(0, '3SAIN81MA9RSBSUSOYDY', 7, '', '下', 'Down', '下'),
(0, '3SAIN81MA9RSBSUSOYDY', 8, '', '左', 'Left', '左'),
(0, '3SAIN81MA9RSBSUSOYDY', 9, '', '右', 'Right', '右'),
(0, '3SAIN81MA9RSBSUSOYDY', 10, '', '音量+', 'Vol+', '音量加'),
(0, '3SAIN81MA9RSBSUSOYDY', 11, '', '音量-', 'Vol-', '音量-'),
(0, '3SAIN81MA9RSBSUSOYDY', 12, '', '确定', 'OK', '确定'),
(0, '3SAIN81MA9RSBSUSOYDY', 13, '', '返回', 'Back', '返回'),
(0, '3SAIN81MA9RSBSUSOYDY', 14, '', '指南', 'Guide', '节目指南'),
(0, '3SAIN81MA9RSBSUSOYDY', 15, '', '信息', 'Info', '信息'),
(0, '3SAIN81MA9RSBSUSOYDY', 16, '', '主页', 'Home', '主页'),
(0, '3SAIN81MA9RSBSUSOYDY', 17, '', '红', 'Red', '红键'),
(0, '3SAIN81MA9RSBSUSOYDY', 18, '', '绿', 'Green', '绿键'),
(0, '3SAIN81MA9RSBSUSOYDY', 19, '', '黄', 'Yellow', '黄键'),
(0, '3SAIN81MA9RSBSUSOYDY', 20, '', '蓝', 'Blue', '蓝键'),
(0, '3SAIN81MA9RSBSUSOYDY', 21, '', '1', '1', '数字1'),
(0, '3SAIN81MA9RSBSUSOYDY', 22, '', '2', '2', '数字2'),
(0, '3SAIN81MA9RSBSUSOYDY', 23, '', '3', '3', '数字3'),
(0, '3SAIN81MA9RSBSUSOYDY', 24, '', '4', '4', '数字4'),
(0, '3SAIN81MA9RSBSUSOYDY', 25, '', '5', '5', '数字5'),
(0, '3SAIN81MA9RSBSUSOYDY', 26, '', '6', '6', '数字6'),
(0, '3SAIN81MA9RSBSUSOYDY', 27, '', '7', '7', '数字7'),
(0, '3SAIN81MA9RSBSUSOYDY', 28, '', '8', '8', '数字8'),
(0, '3SAIN81MA9RSBSUSOYDY', 29, '', '9', '9', '数字9'),
(0, '3SAIN81MA9RSBSUSOYDY', 30, '', '0', '0', '数字0'),
(0, '3SAIN81MA9RSBSUSOYDY', 31, '', '点播', 'VOD', '点播');

-- Template keys of type 4 (Network box)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '04PABEIS9NCWPH0X7BB0', 1, '', '电源', 'Power', '电源'),
(0, '04PABEIS9NCWPH0X7BB0', 2, '', '主页', 'Home', '主页'),
(0, '04PABEIS9NCWPH0X7BB0', 3, '', '返回', 'Back', '返回'),
(0, '04PABEIS9NCWPH0X7BB0', 4, '', '确定', 'OK', '确定'),
(0, '04PABEIS9NCWPH0X7BB0', 5, '', '菜单', 'Menu', '菜单'),
(0, '04PABEIS9NCWPH0X7BB0', 6, '', '上', 'Up', '上'),
(0, '04PABEIS9NCWPH0X7BB0', 7, '', '下', 'Down', '下'),
(0, '04PABEIS9NCWPH0X7BB0', 8, '', '左', 'Left', '左'),
(0, '04PABEIS9NCWPH0X7BB0', 9, '', '右', 'Right', '右'),
(0, '04PABEIS9NCWPH0X7BB0', 10, '', '静音', 'Mute', '静音'),
(0, '04PABEIS9NCWPH0X7BB0', 11, '', '音量+', 'Vol+', '音量加'),
(0, '04PABEIS9NCWPH0X7BB0', 12, '', '音量-', 'Vol-', '音量-'),
(0, '04PABEIS9NCWPH0X7BB0', 13, '', '设置', 'Setup', '设置'),
(0, '04PABEIS9NCWPH0X7BB0', 14, '', '播放', 'Play', '播放');

-- Template keys of type 5 (Air conditioner); also the air-conditioner key set
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'AME3FNL0CPF0YYJZGLL8', 1, '', '电源', 'Power', '电源'),
(0, 'AME3FNL0CPF0YYJZGLL8', 2, '', '模式', 'Mode', '模式'),
(0, 'AME3FNL0CPF0YYJZGLL8', 3, '', '温度+', 'Temp+', '温度加'),
(0, 'AME3FNL0CPF0YYJZGLL8', 4, '', '温度-', 'Temp-', '温度减'),
(0, 'AME3FNL0CPF0YYJZGLL8', 5, '', '风速', 'Speed', '风速'),
(0, 'AME3FNL0CPF0YYJZGLL8', 6, '', '风向', 'Swing', '风向');

-- Template keys of type 6 (DVD)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'JEVU4G8CTWVT71E77BG8', 1, '', '电源', 'Power', '电源'),
(0, 'JEVU4G8CTWVT71E77BG8', 2, '', '开关仓', 'Open', '开关仓'),
(0, 'JEVU4G8CTWVT71E77BG8', 3, '', '菜单', 'Menu', '菜单'),
(0, 'JEVU4G8CTWVT71E77BG8', 4, '', '上', 'Up', '上'),
(0, 'JEVU4G8CTWVT71E77BG8', 5, '', '下', 'Down', '下'),
(0, 'JEVU4G8CTWVT71E77BG8', 6, '', '左', 'Left', '左'),
(0, 'JEVU4G8CTWVT71E77BG8', 7, '', '右', 'Right', '右'),
(0, 'JEVU4G8CTWVT71E77BG8', 8, '', '确定', 'OK', '确定'),
(0, 'JEVU4G8CTWVT71E77BG8', 9, '', '返回', 'Back', '返回'),
(0, 'JEVU4G8CTWVT71E77BG8', 10, '', '停止', 'Stop', '停止'),
(0, 'JEVU4G8CTWVT71E77BG8', 11, '', '音量+', 'Vol+', '音量加'),
(0, 'JEVU4G8CTWVT71E77BG8', 12, '', '音量-', 'Vol-', '音量-'),
(0, 'JEVU4G8CTWVT71E77BG8', 13, '', '标题', 'Title', '标题'),
(0, 'JEVU4G8CTWVT71E77BG8', 14, '', '设置', 'Setup', '设置'),
(0, 'JEVU4G8CTWVT71E77BG8', 15, '', '播放', 'Play', '播放'),
(0, 'JEVU4G8CTWVT71E77BG8', 16, '', '暂停', 'Pause', '暂停'),
(0, 'JEVU4G8CTWVT71E77BG8', 17, '', '下一首', 'Next', '下一首'),
(0, 'JEVU4G8CTWVT71E77BG8', 18, '', '上一曲', 'Prev', '上一曲'),
(0, 'JEVU4G8CTWVT71E77BG8', 19, '', '快进', 'FF', '快进'),
(0, 'JEVU4G8CTWVT71E77BG8', 20, '', '后退', 'Rew', '后退'),
(0, 'JEVU4G8CTWVT71E77BG8', 21, '', '1', '1', '数字1'),
(0, 'JEVU4G8CTWVT71E77BG8', 22, '', '2', '2', '数字2'),
(0, 'JEVU4G8CTWVT71E77BG8', 23, '', '3', '3', '数字3'),
(0, 'JEVU4G8CTWVT71E77BG8', 24, '', '4', '4', '数字4'),
(0, 'JEVU4G8CTWVT71E77BG8', 25, '', '5', '5', '数字5'),
(0, 'JEVU4G8CTWVT71E77BG8', 26, '', '6', '6', '数字6'),
(0, 'JEVU4G8CTWVT71E77BG8', 27, '', '7', '7', '数字7'),
(0, 'JEVU4G8CTWVT71E77BG8', 28, '', '8', '8', '数字8'),
(0, 'JEVU4G8CTWVT71E77BG8', 29, '', '9', '9', '数字9'),
(0, 'JEVU4G8CTWVT71E77BG8', 30, '', '0', '0', '数字0'),
(0, 'JEVU4G8CTWVT71E77BG8', 31, '', '静音', 'Mute', '静音');

-- Template keys of type 7 (Fan)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'TDQP54QFBYUCDVCXMA4G', 1, '', '电源', 'Power', '电源'),
(0, 'TDQP54QFBYUCDVCXMA4G', 2, '', '风速', 'Speed', '风速'),
(0, 'TDQP54QFBYUCDVCXMA4G', 3, '', '摇头', 'Swing', '摇头'),
(0, 'TDQP54QFBYUCDVCXMA4G', 4, '', '定时', 'Timer', '定时'),
(0, 'TDQP54QFBYUCDVCXMA4G', 5, '', '模式', 'Mode', '模式'),
(0, 'TDQP54QFBYUCDVCXMA4G', 6, '', '灯光', 'Light', '灯光');

-- Template keys of type 8 (Camera)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'IB9SADGTQ2MUYJ0MYHVD', 1, '', '快门', 'Shutter', '快门'),
(0, 'IB9SADGTQ2MUYJ0MYHVD', 2, '', '延时', 'Delay', '延时快门');

-- Template keys of type 9 (Amplifier)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'YJYWCKBARXU8PTLIJV96', 1, '', '输入', 'Input', '信号源'),
(0, 'YJYWCKBARXU8PTLIJV96', 2, '', '电源', 'Power', '电源'),
(0, 'YJYWCKBARXU8PTLIJV96', 3, '', '播放', 'Play', '播放'),
(0, 'YJYWCKBARXU8PTLIJV96', 4, '', '暂停', 'Pause', '暂停'),
(0, 'YJYWCKBARXU8PTLIJV96', 5, '', '上一曲', 'Prev', '上一曲'),
(0, 'YJYWCKBARXU8PTLIJV96', 6, '', '下一首', 'Next', '下一首'),
(0, 'YJYWCKBARXU8PTLIJV96', 7, '', '音量+', 'Vol+', '音量加'),
(0, 'YJYWCKBARXU8PTLIJV96', 8, '', '音量-', 'Vol-', '音量-'),
(0, 'YJYWCKBARXU8PTLIJV96', 9, '', '静音', 'Mute', '静音'),
(0, 'YJYWCKBARXU8PTLIJV96', 10, '', '停止', 'Stop', '停止'),
(0, 'YJYWCKBARXU8PTLIJV96', 11, '', '低音+', 'Bass+', '低音加'),
(0, 'YJYWCKBARXU8PTLIJV96', 12, '', '低音-', 'Bass-', '低音减');

-- Template keys of type 10 (Projector)
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '2P64K130K88LQHVOCHAB', 1, '', '电源', 'Power', '电源'),
(0, '2P64K130K88LQHVOCHAB', 2, '', '信号源', 'Source', '信号源'),
(0, '2P64K130K88LQHVOCHAB', 3, '', '上', 'Up', '上'),
(0, '2P64K130K88LQHVOCHAB', 4, '', '下', 'Down', '下'),
(0, '2P64K130K88LQHVOCHAB', 5, '', '左', 'Left', '左'),
(0, '2P64K130K88LQHVOCHAB', 6, '', '右', 'Right', '右'),
(0, '2P64K130K88LQHVOCHAB', 7, '', '确定', 'OK', '确定'),
(0, '2P64K130K88LQHVOCHAB', 8, '', '菜单', 'Menu', '菜单'),
(0, '2P64K130K88LQHVOCHAB', 9, '', '返回', 'Back', '返回'),
(0, '2P64K130K88LQHVOCHAB', 10, '', '音量+', 'Vol+', '音量加'),
(0, '2P64K130K88LQHVOCHAB', 11, '', '音量-', 'Vol-', '音量-'),
(0, '2P64K130K88LQHVOCHAB', 12, '', '梯形', 'Keystone', '梯形校正');

-- Template keys of type 11 (Other); keys 17-20 are blank custom keys, shown only while editing until learned
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'PTBK0FQ0KW83D4GKRX2P', 1, '', '按键1', 'Key1', '按键1'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 2, '', '按键2', 'Key2', '按键2'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 3, '', '按键3', 'Key3', '按键3'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 4, '', '按键4', 'Key4', '按键4'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 5, '', '按键5', 'Key5', '按键5'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 6, '', '按键6', 'Key6', '按键6'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 7, '', '按键7', 'Key7', '按键7'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 8, '', '按键8', 'Key8', '按键8'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 9, '', '按键9', 'Key9', '按键9'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 10, '', '按键10', 'Key10', '按键10'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 11, '', '按键11', 'Key11', '按键11'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 12, '', '按键12', 'Key12', '按键12'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 13, '', '按键13', 'Key13', '按键13'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 14, '', '按键14', 'Key14', '按键14'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 15, '', '按键15', 'Key15', '按键15'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 16, '', '按键16', 'Key16', '按键16'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 17, '', '', '', '自定义'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 18, '', '', '', '自定义'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 19, '', '', '', '自定义'),
(0, 'PTBK0FQ0KW83D4GKRX2P', 20, '', '', '', '自定义');

-- Keys of 创维电视 1
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'QIPS4HU46U3ABLE9CLMR', 1, '05AA55011515153FAD20000EF19C63', '电源', 'Power', '电源'),
(0, 'QIPS4HU46U3ABLE9CLMR', 2, '05AA55011515153FAD20000EF105FA', '信号源', 'TV/AV', '信号源'),
(0, 'QIPS4HU46U3ABLE9CLMR', 3, '05AA55011515153FAD20000EF1E718', '频道+', 'CH+', '频道+'),
(0, 'QIPS4HU46U3ABLE9CLMR', 4, '05AA55011515153FAD20000EF1837C', '频道-', 'CH-', '频道-'),
(0, 'QIPS4HU46U3ABLE9CLMR', 5, '05AA55011515153FAD20000EF1F708', '菜单', 'Menu', '菜单'),
(0, 'QIPS4HU46U3ABLE9CLMR', 6, '05AA55011515153FAD20000EF111EE', '上', 'Up', '上'),
(0, 'QIPS4HU46U3ABLE9CLMR', 7, '05AA55011515153FAD20000EF13DC2', '下', 'Down', '下'),
(0, 'QIPS4HU46U3ABLE9CLMR', 8, '05AA55011515153FAD20000EF1A05F', '左', 'Left', '左'),
(0, 'QIPS4HU46U3ABLE9CLMR', 9, '05AA55011515153FAD20000EF1FE01', '右', 'Right', '右'),
(0, 'QIPS4HU46U3ABLE9CLMR', 10, '05AA55011515153FAD20000EF145BA', '音量+', 'Vol+', '音量加'),
(0, 'QIPS4HU46U3ABLE9CLMR', 11, '05AA55011515153FAD20000EF136C9', '音量-', 'Vol-', '音量-'),
(0, 'QIPS4HU46U3ABLE9CLMR', 12, '05AA55011515153FAD20000EF14CB3', '静音', 'Mute', '静音'),
(0, 'QIPS4HU46U3ABLE9CLMR', 13, '05AA55011515153FAD20000EF139C6', '确定', 'OK', '确定'),
(0, 'QIPS4HU46U3ABLE9CLMR', 14, '05AA55011515153FAD20000EF101FE', '返回', 'Back', '返回'),
(0, 'QIPS4HU46U3ABLE9CLMR', 15, '05AA55011515153FAD20000EF140BF', '主页', 'Home', '主页'),
(0, 'QIPS4HU46U3ABLE9CLMR', 16, '05AA55011515153FAD20000EF17689', '回看', 'Recall', '回看'),
(0, 'QIPS4HU46U3ABLE9CLMR', 17, '05AA55011515153FAD20000EF131CE', '图像', 'Picture', '图像模式'),
(0, 'QIPS4HU46U3ABLE9CLMR', 18, '05AA55011515153FAD20000EF1C23D', '声音', 'Sound', '声音模式'),
(0, 'QIPS4HU46U3ABLE9CLMR', 19, '05AA55011515153FAD20000EF1E31C', '睡眠', 'Sleep', '睡眠'),
(0, 'QIPS4HU46U3ABLE9CLMR', 20, '05AA55011515153FAD20000EF1CF30', '显示', 'Info', '显示'),
(0, 'QIPS4HU46U3ABLE9CLMR', 21, '05AA55011515153FAD20000EF1E01F', '1', '1', '数字1'),
(0, 'QIPS4HU46U3ABLE9CLMR', 22, '05AA55011515153FAD20000EF1FA05', '2', '2', '数字2'),
(0, 'QIPS4HU46U3ABLE9CLMR', 23, '05AA55011515153FAD20000EF1C53A', '3', '3', '数字3'),
(0, 'QIPS4HU46U3ABLE9CLMR', 24, '05AA55011515153FAD20000EF1B649', '4', '4', '数字4'),
(0, 'QIPS4HU46U3ABLE9CLMR', 25, '05AA55011515153FAD20000EF19768', '5', '5', '数字5'),
(0, 'QIPS4HU46U3ABLE9CLMR', 26, '05AA55011515153FAD20000EF113EC', '6', '6', '数字6'),
(0, 'QIPS4HU46U3ABLE9CLMR', 27, '05AA55011515153FAD20000EF1D926', '7', '7', '数字7'),
(0, 'QIPS4HU46U3ABLE9CLMR', 28, '05AA55011515153FAD20000EF115EA', '8', '8', '数字8'),
(0, 'QIPS4HU46U3ABLE9CLMR', 29, '05AA55011515153FAD20000EF1E619', '9', '9', '数字9'),
(0, 'QIPS4HU46U3ABLE9CLMR', 30, '05AA55011515153FAD20000EF17B84', '0', '0', '数字0'),
(0, 'QIPS4HU46U3ABLE9CLMR', 31, '05AA55011515153FAD20000EF135CA', '-/--', '-/--', '位数切换');

-- Keys of 创维电视 2
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'NF1OM2X3GT5H9GDYEMCL', 1, '05AA55011515153FAD20000FF048B7', '电源', 'Power', '电源'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 2, '05AA55011515153FAD20000FF0F40B', '信号源', 'TV/AV', '信号源'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 3, '05AA55011515153FAD20000FF002FD', '频道+', 'CH+', '频道+'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 4, '05AA55011515153FAD20000FF007F8', '频道-', 'CH-', '频道-'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 5, '05AA55011515153FAD20000FF0738C', '菜单', 'Menu', '菜单'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 6, '05AA55011515153FAD20000FF0B847', '上', 'Up', '上'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 7, '05AA55011515153FAD20000FF05EA1', '下', 'Down', '下'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 8, '05AA55011515153FAD20000FF0EE11', '左', 'Left', '左'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 9, '05AA55011515153FAD20000FF0A55A', '右', 'Right', '右'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 10, '05AA55011515153FAD20000FF043BC', '音量+', 'Vol+', '音量加'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 11, '05AA55011515153FAD20000FF0FE01', '音量-', 'Vol-', '音量-'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 12, '05AA55011515153FAD20000FF0CB34', '静音', 'Mute', '静音'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 13, '05AA55011515153FAD20000FF05FA0', '确定', 'OK', '确定'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 14, '05AA55011515153FAD20000FF020DF', '返回', 'Back', '返回'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 15, '05AA55011515153FAD20000FF09E61', '主页', 'Home', '主页'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 16, '05AA55011515153FAD20000FF0E01F', '回看', 'Recall', '回看'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 17, '05AA55011515153FAD20000FF0B04F', '图像', 'Picture', '图像模式'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 18, '05AA55011515153FAD20000FF06A95', '声音', 'Sound', '声音模式'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 19, '05AA55011515153FAD20000FF0CD32', '睡眠', 'Sleep', '睡眠'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 20, '05AA55011515153FAD20000FF024DB', '显示', 'Info', '显示'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 21, '05AA55011515153FAD20000FF045BA', '1', '1', '数字1'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 22, '05AA55011515153FAD20000FF07E81', '2', '2', '数字2'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 23, '05AA55011515153FAD20000FF058A7', '3', '3', '数字3'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 24, '05AA55011515153FAD20000FF05DA2', '4', '4', '数字4'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 25, '05AA55011515153FAD20000FF05AA5', '5', '5', '数字5'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 26, '05AA55011515153FAD20000FF0A25D', '6', '6', '数字6'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 27, '05AA55011515153FAD20000FF037C8', '7', '7', '数字7'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 28, '05AA55011515153FAD20000FF0CE31', '8', '8', '数字8'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 29, '05AA55011515153FAD20000FF0D926', '9', '9', '数字9'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 30, '05AA55011515153FAD20000FF05BA4', '0', '0', '数字0'),
(0, 'NF1OM2X3GT5H9GDYEMCL', 31, '05AA55011515153FAD20000FF0BF40', '-/--', '-/--', '位数切换');

-- Keys of 海信电视 1
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '1VUGGQ84DZ4ZS16QNHVY', 1, '05ABAB001515153FAD200007F8AC53', '电源', 'Power', '电源'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 2, '05ABAB001515153FAD200007F8E916', '信号源', 'TV/AV', '信号源'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 3, '05ABAB001515153FAD200007F8E817', '频道+', 'CH+', '频道+'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 4, '05ABAB001515153FAD200007F89768', '频道-', 'CH-', '频道-'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 5, '05ABAB001515153FAD200007F8718E', '菜单', 'Menu', '菜单'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 6, '05ABAB001515153FAD200007F857A8', '上', 'Up', '上'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 7, '05ABAB001515153FAD200007F8C738', '下', 'Down', '下'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 8, '05ABAB001515153FAD200007F838C7', '左', 'Left', '左'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 9, '05ABAB001515153FAD200007F824DB', '右', 'Right', '右'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 10, '05ABAB001515153FAD200007F84BB4', '音量+', 'Vol+', '音量加'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 11, '05ABAB001515153FAD200007F8F40B', '音量-', 'Vol-', '音量-'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 12, '05ABAB001515153FAD200007F8DF20', '静音', 'Mute', '静音'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 13, '05ABAB001515153FAD200007F8F708', '确定', 'OK', '确定'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 14, '05ABAB001515153FAD200007F8FC03', '返回', 'Back', '返回'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 15, '05ABAB001515153FAD200007F82AD5', '主页', 'Home', '主页'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 16, '05ABAB001515153FAD200007F8A956', '回看', 'Recall', '回看'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 17, '05ABAB001515153FAD200007F87F80', '图像', 'Picture', '图像模式'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 18, '05ABAB001515153FAD200007F86798', '声音', 'Sound', '声音模式'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 19, '05ABAB001515153FAD200007F8946B', '睡眠', 'Sleep', '睡眠'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 20, '05ABAB001515153FAD200007F8AE51', '显示', 'Info', '显示'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 21, '05ABAB001515153FAD200007F89867', '1', '1', '数字1'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 22, '05ABAB001515153FAD200007F8B34C', '2', '2', '数字2'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 23, '05ABAB001515153FAD200007F80DF2', '3', '3', '数字3'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 24, '05ABAB001515153FAD200007F8F906', '4', '4', '数字4'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 25, '05ABAB001515153FAD200007F8D42B', '5', '5', '数字5'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 26, '05ABAB001515153FAD200007F8F609', '6', '6', '数字6'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 27, '05ABAB001515153FAD200007F86B94', '7', '7', '数字7'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 28, '05ABAB001515153FAD200007F8E21D', '8', '8', '数字8'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 29, '05ABAB001515153FAD200007F8BF40', '9', '9', '数字9'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 30, '05ABAB001515153FAD200007F830CF', '0', '0', '数字0'),
(0, '1VUGGQ84DZ4ZS16QNHVY', 31, '05ABAB001515153FAD200007F8D728', '-/--', '-/--', '位数切换');

-- Keys of 海信电视 2
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'SKCR5WQMWXIF37YM3FBN', 1, '05AA55011515153FAD200040BF9C63', '电源', 'Power', '电源'),
(0, 'SKCR5WQMWXIF37YM3FBN', 2, '05AA55011515153FAD200040BF649B', '信号源', 'TV/AV', '信号源'),
(0, 'SKCR5WQMWXIF37YM3FBN', 3, '05AA55011515153FAD200040BF0BF4', '频道+', 'CH+', '频道+'),
(0, 'SKCR5WQMWXIF37YM3FBN', 4, '05AA55011515153FAD200040BF837C', '频道-', 'CH-', '频道-'),
(0, 'SKCR5WQMWXIF37YM3FBN', 5, '05AA55011515153FAD200040BFA758', '菜单', 'Menu', '菜单'),
(0, 'SKCR5WQMWXIF37YM3FBN', 6, '05AA55011515153FAD200040BF906F', '上', 'Up', '上'),
(0, 'SKCR5WQMWXIF37YM3FBN', 7, '05AA55011515153FAD200040BF29D6', '下', 'Down', '下'),
(0, 'SKCR5WQMWXIF37YM3FBN', 8, '05AA55011515153FAD200040BF9A65', '左', 'Left', '左'),
(0, 'SKCR5WQMWXIF37YM3FBN', 9, '05AA55011515153FAD200040BF19E6', '右', 'Right', '右'),
(0, 'SKCR5WQMWXIF37YM3FBN', 10, '05AA55011515153FAD200040BFC13E', '音量+', 'Vol+', '音量加'),
(0, 'SKCR5WQMWXIF37YM3FBN', 11, '05AA55011515153FAD200040BFF906', '音量-', 'Vol-', '音量-'),
(0, 'SKCR5WQMWXIF37YM3FBN', 12, '05AA55011515153FAD200040BFF807', '静音', 'Mute', '静音'),
(0, 'SKCR5WQMWXIF37YM3FBN', 13, '05AA55011515153FAD200040BF6D92', '确定', 'OK', '确定'),
(0, 'SKCR5WQMWXIF37YM3FBN', 14, '05AA55011515153FAD200040BFD32C', '返回', 'Back', '返回'),
(0, 'SKCR5WQMWXIF37YM3FBN', 15, '05AA55011515153FAD200040BF31CE', '主页', 'Home', '主页'),
(0, 'SKCR5WQMWXIF37YM3FBN', 16, '05AA55011515153FAD200040BFFE01', '回看', 'Recall', '回看'),
(0, 'SKCR5WQMWXIF37YM3FBN', 17, '05AA55011515153FAD200040BF40BF', '图像', 'Picture', '图像模式'),
(0, 'SKCR5WQMWXIF37YM3FBN', 18, '05AA55011515153FAD200040BF946B', '声音', 'Sound', '声音模式'),
(0, 'SKCR5WQMWXIF37YM3FBN', 19, '05AA55011515153FAD200040BFC03F', '睡眠', 'Sleep', '睡眠'),
(0, 'SKCR5WQMWXIF37YM3FBN', 20, '05AA55011515153FAD200040BF5AA5', '显示', 'Info', '显示'),
(0, 'SKCR5WQMWXIF37YM3FBN', 21, '05AA55011515153FAD200040BFB748', '1', '1', '数字1'),
(0, 'SKCR5WQMWXIF37YM3FBN', 22, '05AA55011515153FAD200040BF7788', '2', '2', '数字2'),
(0, 'SKCR5WQMWXIF37YM3FBN', 23, '05AA55011515153FAD200040BFAE51', '3', '3', '数字3'),
(0, 'SKCR5WQMWXIF37YM3FBN', 24, '05AA55011515153FAD200040BF02FD', '4', '4', '数字4'),
(0, 'SKCR5WQMWXIF37YM3FBN', 25, '05AA55011515153FAD200040BF7D82', '5', '5', '数字5'),
(0, 'SKCR5WQMWXIF37YM3FBN', 26, '05AA55011515153FAD200040BF659A', '6', '6', '数字6'),
(0, 'SKCR5WQMWXIF37YM3FBN', 27, '05AA55011515153FAD200040BF4DB2', '7', '7', '数字7'),
(0, 'SKCR5WQMWXIF37YM3FBN', 28, '05AA55011515153FAD200040BF48B7', '8', '8', '数字8'),
(0, 'SKCR5WQMWXIF37YM3FBN', 29, '05AA55011515153FAD200040BFB847', '9', '9', '数字9'),
(0, 'SKCR5WQMWXIF37YM3FBN', 30, '05AA55011515153FAD200040BF03FC', '0', '0', '数字0'),
(0, 'SKCR5WQMWXIF37YM3FBN', 31, '05AA55011515153FAD200040BFBF40', '-/--', '-/--', '位数切换');

-- Keys of 小米电视
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'W4YKUTMCMU2ENWTDD4YC', 1, '05AA55011515153FAD20006E91AA55', '电源', 'Power', '电源'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 2, '05AA55011515153FAD20006E9103FC', '静音', 'Mute', '静音'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 3, '05AA55011515153FAD20006E91AF50', '主页', 'Home', '主页'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 4, '05AA55011515153FAD20006E915EA1', '菜单', 'Menu', '菜单'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 5, '05AA55011515153FAD20006E919966', '返回', 'Back', '返回'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 6, '05AA55011515153FAD20006E9142BD', '上', 'Up', '上'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 7, '05AA55011515153FAD20006E912BD4', '下', 'Down', '下'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 8, '05AA55011515153FAD20006E9159A6', '左', 'Left', '左'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 9, '05AA55011515153FAD20006E914CB3', '右', 'Right', '右'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 10, '05AA55011515153FAD20006E9154AB', '确定', 'OK', '确定'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 11, '05AA55011515153FAD20006E91AD52', '音量+', 'Vol+', '音量加'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 12, '05AA55011515153FAD20006E91CA35', '音量-', 'Vol-', '音量-'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 13, '05AA55011515153FAD20006E910CF3', '频道+', 'CH+', '频道+'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 14, '05AA55011515153FAD20006E9122DD', '频道-', 'CH-', '频道-'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 15, '05AA55011515153FAD20006E91ED12', '信号源', 'Input', '信号源'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 16, '05AA55011515153FAD20006E91A15E', '设置', 'Setup', '设置'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 17, '05AA55011515153FAD20006E9114EB', '播放', 'Play', '播放'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 18, '05AA55011515153FAD20006E91BB44', '暂停', 'Pause', '暂停'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 19, '05AA55011515153FAD20006E916897', '快进', 'FF', '快进'),
(0, 'W4YKUTMCMU2ENWTDD4YC', 20, '05AA55011515153FAD20006E919D62', '后退', 'Rew', '后退');

-- Keys of 乐视电视
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '8AMF37JP1UBC9RFQKZ6G', 1, '05ABAB001515153FAD20004CB337C8', '电源', 'Power', '电源'),
(0, '8AMF37JP1UBC9RFQKZ6G', 2, '05ABAB001515153FAD20004CB30CF3', '静音', 'Mute', '静音'),
(0, '8AMF37JP1UBC9RFQKZ6G', 3, '05ABAB001515153FAD20004CB3F906', '主页', 'Home', '主页'),
(0, '8AMF37JP1UBC9RFQKZ6G', 4, '05ABAB001515153FAD20004CB35DA2', '菜单', 'Menu', '菜单'),
(0, '8AMF37JP1UBC9RFQKZ6G', 5, '05ABAB001515153FAD20004CB39669', '返回', 'Back', '返回'),
(0, '8AMF37JP1UBC9RFQKZ6G', 6, '05ABAB001515153FAD20004CB38F70', '上', 'Up', '上'),
(0, '8AMF37JP1UBC9RFQKZ6G', 7, '05ABAB001515153FAD20004CB3D42B', '下', 'Down', '下'),
(0, '8AMF37JP1UBC9RFQKZ6G', 8, '05ABAB001515153FAD20004CB3F40B', '左', 'Left', '左'),
(0, '8AMF37JP1UBC9RFQKZ6G', 9, '05ABAB001515153FAD20004CB3D02F', '右', 'Right', '右'),
(0, '8AMF37JP1UBC9RFQKZ6G', 10, '05ABAB001515153FAD20004CB331CE', '确定', 'OK', '确定'),
(0, '8AMF37JP1UBC9RFQKZ6G', 11, '05ABAB001515153FAD20004CB359A6', '音量+', 'Vol+', '音量加'),
(0, '8AMF37JP1UBC9RFQKZ6G', 12, '05ABAB001515153FAD20004CB333CC', '音量-', 'Vol-', '音量-'),
(0, '8AMF37JP1UBC9RFQKZ6G', 13, '05ABAB001515153FAD20004CB3BD42', '频道+', 'CH+', '频道+'),
(0, '8AMF37JP1UBC9RFQKZ6G', 14, '05ABAB001515153FAD20004CB3D629', '频道-', 'CH-', '频道-'),
(0, '8AMF37JP1UBC9RFQKZ6G', 15, '05ABAB001515153FAD20004CB34BB4', '信号源', 'Input', '信号源'),
(0, '8AMF37JP1UBC9RFQKZ6G', 16, '05ABAB001515153FAD20004CB39966', '设置', 'Setup', '设置'),
(0, '8AMF37JP1UBC9RFQKZ6G', 17, '05ABAB001515153FAD20004CB329D6', '播放', 'Play', '播放'),
(0, '8AMF37JP1UBC9RFQKZ6G', 18, '05ABAB001515153FAD20004CB30DF2', '暂停', 'Pause', '暂停'),
(0, '8AMF37JP1UBC9RFQKZ6G', 19, '05ABAB001515153FAD20004CB318E7', '快进', 'FF', '快进'),
(0, '8AMF37JP1UBC9RFQKZ6G', 20, '05ABAB001515153FAD20004CB315EA', '后退', 'Rew', '后退');

-- Keys of 歌华有线机顶盒
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '2SEDAJZ13E5FIYN0DJ9M', 1, '05AA55011515153FAD20001BE44FB0', '电源', 'Power', '电源'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 2, '05AA55011515153FAD20001BE4847B', '静音', 'Mute', '静音'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 3, '05AA55011515153FAD20001BE446B9', '频道+', 'CH+', '频道+'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 4, '05AA55011515153FAD20001BE422DD', '频道-', 'CH-', '频道-'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 5, '05AA55011515153FAD20001BE48D72', '菜单', 'Menu', '菜单'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 6, '05AA55011515153FAD20001BE4C13E', '上', 'Up', '上'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 7, '05AA55011515153FAD20001BE432CD', '下', 'Down', '下'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 8, '05AA55011515153FAD20001BE48877', '左', 'Left', '左'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 9, '05AA55011515153FAD20001BE4916E', '右', 'Right', '右'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 10, '05AA55011515153FAD20001BE4DC23', '音量+', 'Vol+', '音量加'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 11, '05AA55011515153FAD20001BE4AC53', '音量-', 'Vol-', '音量-'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 12, '05AA55011515153FAD20001BE43CC3', '确定', 'OK', '确定'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 13, '05AA55011515153FAD20001BE435CA', '返回', 'Back', '返回'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 14, '05AA55011515153FAD20001BE45AA5', '指南', 'Guide', '节目指南'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 15, '05AA55011515153FAD20001BE4CD32', '信息', 'Info', '信息'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 16, '05AA55011515153FAD20001BE40DF2', '主页', 'Home', '主页'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 17, '05AA55011515153FAD20001BE4708F', '红', 'Red', '红键'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 18, '05AA55011515153FAD20001BE4FC03', '绿', 'Green', '绿键'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 19, '05AA55011515153FAD20001BE4EC13', '黄', 'Yellow', '黄键'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 20, '05AA55011515153FAD20001BE4946B', '蓝', 'Blue', '蓝键'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 21, '05AA55011515153FAD20001BE4F50A', '1', '1', '数字1'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 22, '05AA55011515153FAD20001BE411EE', '2', '2', '数字2'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 23, '05AA55011515153FAD20001BE441BE', '3', '3', '数字3'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 24, '05AA55011515153FAD20001BE41BE4', '4', '4', '数字4'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 25, '05AA55011515153FAD20001BE4D42B', '5', '5', '数字5'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 26, '05AA55011515153FAD20001BE45FA0', '6', '6', '数字6'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 27, '05AA55011515153FAD20001BE4E718', '7', '7', '数字7'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 28, '05AA55011515153FAD20001BE436C9', '8', '8', '数字8'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 29, '05AA55011515153FAD20001BE4A55A', '9', '9', '数字9'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 30, '05AA55011515153FAD20001BE4D629', '0', '0', '数字0'),
(0, '2SEDAJZ13E5FIYN0DJ9M', 31, '05AA55011515153FAD20001BE47F80', '点播', 'VOD', '点播');

-- Keys of 电信IPTV机顶盒
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '9DWQOTS7VJIS8JDH304I', 1, '05AA55011515153FAD2000629DC639', '电源', 'Power', '电源'),
(0, '9DWQOTS7VJIS8JDH304I', 2, '05AA55011515153FAD2000629D8679', '静音', 'Mute', '静音'),
(0, '9DWQOTS7VJIS8JDH304I', 3, '05AA55011515153FAD2000629D7D82', '频道+', 'CH+', '频道+'),
(0, '9DWQOTS7VJIS8JDH304I', 4, '05AA55011515153FAD2000629D5FA0', '频道-', 'CH-', '频道-'),
(0, '9DWQOTS7VJIS8JDH304I', 5, '05AA55011515153FAD2000629D23DC', '菜单', 'Menu', '菜单'),
(0, '9DWQOTS7VJIS8JDH304I', 6, '05AA55011515153FAD2000629DFB04', '上', 'Up', '上'),
(0, '9DWQOTS7VJIS8JDH304I', 7, '05AA55011515153FAD2000629D629D', '下', 'Down', '下'),
(0, '9DWQOTS7VJIS8JDH304I', 8, '05AA55011515153FAD2000629D946B', '左', 'Left', '左'),
(0, '9DWQOTS7VJIS8JDH304I', 9, '05AA55011515153FAD2000629D46B9', '右', 'Right', '右'),
(0, '9DWQOTS7VJIS8JDH304I', 10, '05AA55011515153FAD2000629DE718', '音量+', 'Vol+', '音量加'),
(0, '9DWQOTS7VJIS8JDH304I', 11, '05AA55011515153FAD2000629DF00F', '音量-', 'Vol-', '音量-'),
(0, '9DWQOTS7VJIS8JDH304I', 12, '05AA55011515153FAD2000629D906F', '确定', 'OK', '确定'),
(0, '9DWQOTS7VJIS8JDH304I', 13, '05AA55011515153FAD2000629D8E71', '返回', 'Back', '返回'),
(0, '9DWQOTS7VJIS8JDH304I', 14, '05AA55011515153FAD2000629D37C8', '指南', 'Guide', '节目指南'),
(0, '9DWQOTS7VJIS8JDH304I', 15, '05AA55011515153FAD2000629D748B', '信息', 'Info', '信息'),
(0, '9DWQOTS7VJIS8JDH304I', 16, '05AA55011515153FAD2000629D7689', '主页', 'Home', '主页'),
(0, '9DWQOTS7VJIS8JDH304I', 17, '05AA55011515153FAD2000629DDE21', '红', 'Red', '红键'),
(0, '9DWQOTS7VJIS8JDH304I', 18, '05AA55011515153FAD2000629DED12', '绿', 'Green', '绿键'),
(0, '9DWQOTS7VJIS8JDH304I', 19, '05AA55011515153FAD2000629D53AC', '黄', 'Yellow', '黄键'),
(0, '9DWQOTS7VJIS8JDH304I', 20, '05AA55011515153FAD2000629D659A', '蓝', 'Blue', '蓝键'),
(0, '9DWQOTS7VJIS8JDH304I', 21, '05AA55011515153FAD2000629DA35C', '1', '1', '数字1'),
(0, '9DWQOTS7VJIS8JDH304I', 22, '05AA55011515153FAD2000629DA758', '2', '2', '数字2'),
(0, '9DWQOTS7VJIS8JDH304I', 23, '05AA55011515153FAD2000629D30CF', '3', '3', '数字3'),
(0, '9DWQOTS7VJIS8JDH304I', 24, '05AA55011515153FAD2000629DBD42', '4', '4', '数字4'),
(0, '9DWQOTS7VJIS8JDH304I', 25, '05AA55011515153FAD2000629DB54A', '5', '5', '数字5'),
(0, '9DWQOTS7VJIS8JDH304I', 26, '05AA55011515153FAD2000629DD629', '6', '6', '数字6'),
(0, '9DWQOTS7VJIS8JDH304I', 27, '05AA55011515153FAD2000629D926D', '7', '7', '数字7'),
(0, '9DWQOTS7VJIS8JDH304I', 28, '05AA55011515153FAD2000629DA45B', '8', '8', '数字8'),
(0, '9DWQOTS7VJIS8JDH304I', 29, '05AA55011515153FAD2000629DA15E', '9', '9', '数字9'),
(0, '9DWQOTS7VJIS8JDH304I', 30, '05AA55011515153FAD2000629DEF10', '0', '0', '数字0'),
(0, '9DWQOTS7VJIS8JDH304I', 31, '05AA55011515153FAD2000629D0FF0', '点播', 'VOD', '点播');

-- Keys of 卫星直播机顶盒
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'UOIVGIK6D015M1LR2DXK', 1, '0741850010101031AD3000400425060D2E', '电源', 'Power', '电源'),
(0, 'UOIVGIK6D015M1LR2DXK', 2, '0741850010101031AD30004004250686A5', '静音', 'Mute', '静音'),
(0, 'UOIVGIK6D015M1LR2DXK', 3, '0741850010101031AD30004004250693B0', '频道+', 'CH+', '频道+'),
(0, 'UOIVGIK6D015M1LR2DXK', 4, '0741850010101031AD300040042506B99A', '频道-', 'CH-', '频道-'),
(0, 'UOIVGIK6D015M1LR2DXK', 5, '0741850010101031AD3000400425066142', '菜单', 'Menu', '菜单'),
(0, 'UOIVGIK6D015M1LR2DXK', 6, '0741850010101031AD300040042506D4F7', '上', 'Up', '上'),
(0, 'UOIVGIK6D015M1LR2DXK', 7, '0741850010101031AD300040042506E1C2', '下', 'Down', '下'),
(0, 'UOIVGIK6D015M1LR2DXK', 8, '0741850010101031AD3000400425060724', '左', 'Left', '左'),
(0, 'UOIVGIK6D015M1LR2DXK', 9, '0741850010101031AD3000400425063714', '右', 'Right', '右'),
(0, 'UOIVGIK6D015M1LR2DXK', 10, '0741850010101031AD300040042506082B', '音量+', 'Vol+', '音量加'),
(0, 'UOIVGIK6D015M1LR2DXK', 11, '0741850010101031AD300040042506092A', '音量-', 'Vol-', '音量-'),
(0, 'UOIVGIK6D015M1LR2DXK', 12, '0741850010101031AD3000400425064360', '确定', 'OK', '确定'),
(0, 'UOIVGIK6D015M1LR2DXK', 13, '0741850010101031AD3000400425067A59', '返回', 'Back', '返回'),
(0, 'UOIVGIK6D015M1LR2DXK', 14, '0741850010101031AD300040042506D0F3', '指南', 'Guide', '节目指南'),
(0, 'UOIVGIK6D015M1LR2DXK', 15, '0741850010101031AD300040042506684B', '信息', 'Info', '信息'),
(0, 'UOIVGIK6D015M1LR2DXK', 16, '0741850010101031AD300040042506A182', '主页', 'Home', '主页'),
(0, 'UOIVGIK6D015M1LR2DXK', 17, '0741850010101031AD300040042506CAE9', '红', 'Red', '红键'),
(0, 'UOIVGIK6D015M1LR2DXK', 18, '0741850010101031AD300040042506E6C5', '绿', 'Green', '绿键'),
(0, 'UOIVGIK6D015M1LR2DXK', 19, '0741850010101031AD3000400425065370', '黄', 'Yellow', '黄键'),
(0, 'UOIVGIK6D015M1LR2DXK', 20, '0741850010101031AD300040042506C3E0', '蓝', 'Blue', '蓝键'),
(0, 'UOIVGIK6D015M1LR2DXK', 21, '0741850010101031AD300040042506CEED', '1', '1', '数字1'),
(0, 'UOIVGIK6D015M1LR2DXK', 22, '0741850010101031AD300040042506AE8D', '2', '2', '数字2'),
(0, 'UOIVGIK6D015M1LR2DXK', 23, '0741850010101031AD3000400425063310', '3', '3', '数字3'),
(0, 'UOIVGIK6D015M1LR2DXK', 24, '0741850010101031AD3000400425066447', '4', '4', '数字4'),
(0, 'UOIVGIK6D015M1LR2DXK', 25, '0741850010101031AD300040042506D3F0', '5', '5', '数字5'),
(0, 'UOIVGIK6D015M1LR2DXK', 26, '0741850010101031AD300040042506FAD9', '6', '6', '数字6'),
(0, 'UOIVGIK6D015M1LR2DXK', 27, '0741850010101031AD30004004250685A6', '7', '7', '数字7'),
(0, 'UOIVGIK6D015M1LR2DXK', 28, '0741850010101031AD300040042506D6F5', '8', '8', '数字8'),
(0, 'UOIVGIK6D015M1LR2DXK', 29, '0741850010101031AD3000400425066F4C', '9', '9', '数字9'),
(0, 'UOIVGIK6D015M1LR2DXK', 30, '0741850010101031AD3000400425064467', '0', '0', '数字0'),
(0, 'UOIVGIK6D015M1LR2DXK', 31, '0741850010101031AD3000400425060023', '点播', 'VOD', '点播');

-- Keys of 小米盒子
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'YC6EQG7YFOVFZ7VKFQ02', 1, '05AA55011515153FAD2000718E12ED', '电源', 'Power', '电源'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 2, '05AA55011515153FAD2000718E21DE', '主页', 'Home', '主页'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 3, '05AA55011515153FAD2000718E8F70', '返回', 'Back', '返回'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 4, '05AA55011515153FAD2000718E58A7', '确定', 'OK', '确定'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 5, '05AA55011515153FAD2000718E3EC1', '菜单', 'Menu', '菜单'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 6, '05AA55011515153FAD2000718E10EF', '上', 'Up', '上'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 7, '05AA55011515153FAD2000718E3DC2', '下', 'Down', '下'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 8, '05AA55011515153FAD2000718E57A8', '左', 'Left', '左'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 9, '05AA55011515153FAD2000718E09F6', '右', 'Right', '右'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 10, '05AA55011515153FAD2000718E52AD', '静音', 'Mute', '静音'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 11, '05AA55011515153FAD2000718E45BA', '音量+', 'Vol+', '音量加'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 12, '05AA55011515153FAD2000718EB847', '音量-', 'Vol-', '音量-'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 13, '05AA55011515153FAD2000718EF807', '设置', 'Setup', '设置'),
(0, 'YC6EQG7YFOVFZ7VKFQ02', 14, '05AA55011515153FAD2000718E6A95', '播放', 'Play', '播放');

-- Keys of 天猫魔盒
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'JOUA2VUGEFQOIIVQKFBZ', 1, '05ABAB001515153FAD200033CCD02F', '电源', 'Power', '电源'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 2, '05ABAB001515153FAD200033CC45BA', '主页', 'Home', '主页'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 3, '05ABAB001515153FAD200033CC4AB5', '返回', 'Back', '返回'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 4, '05ABAB001515153FAD200033CCD12E', '确定', 'OK', '确定'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 5, '05ABAB001515153FAD200033CC936C', '菜单', 'Menu', '菜单'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 6, '05ABAB001515153FAD200033CC58A7', '上', 'Up', '上'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 7, '05ABAB001515153FAD200033CC1EE1', '下', 'Down', '下'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 8, '05ABAB001515153FAD200033CC3AC5', '左', 'Left', '左'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 9, '05ABAB001515153FAD200033CCE51A', '右', 'Right', '右'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 10, '05ABAB001515153FAD200033CC9A65', '静音', 'Mute', '静音'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 11, '05ABAB001515153FAD200033CCC53A', '音量+', 'Vol+', '音量加'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 12, '05ABAB001515153FAD200033CC41BE', '音量-', 'Vol-', '音量-'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 13, '05ABAB001515153FAD200033CCBE41', '设置', 'Setup', '设置'),
(0, 'JOUA2VUGEFQOIIVQKFBZ', 14, '05ABAB001515153FAD200033CC659A', '播放', 'Play', '播放');

-- Keys of 先科DVD
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '790QGUZBF4I3SQ734V4S', 1, '05AA55011515153FAD20002DD229D6', '电源', 'Power', '电源'),
(0, '790QGUZBF4I3SQ734V4S', 2, '05AA55011515153FAD20002DD240BF', '开关仓', 'Open', '开关仓'),
(0, '790QGUZBF4I3SQ734V4S', 3, '05AA55011515153FAD20002DD232CD', '菜单', 'Menu', '菜单'),
(0, '790QGUZBF4I3SQ734V4S', 4, '05AA55011515153FAD20002DD228D7', '上', 'Up', '上'),
(0, '790QGUZBF4I3SQ734V4S', 5, '05AA55011515153FAD20002DD231CE', '下', 'Down', '下'),
(0, '790QGUZBF4I3SQ734V4S', 6, '05AA55011515153FAD20002DD237C8', '左', 'Left', '左'),
(0, '790QGUZBF4I3SQ734V4S', 7, '05AA55011515153FAD20002DD217E8', '右', 'Right', '右'),
(0, '790QGUZBF4I3SQ734V4S', 8, '05AA55011515153FAD20002DD2B14E', '确定', 'OK', '确定'),
(0, '790QGUZBF4I3SQ734V4S', 9, '05AA55011515153FAD20002DD2847B', '返回', 'Back', '返回'),
(0, '790QGUZBF4I3SQ734V4S', 10, '05AA55011515153FAD20002DD27B84', '停止', 'Stop', '停止'),
(0, '790QGUZBF4I3SQ734V4S', 11, '05AA55011515153FAD20002DD203FC', '音量+', 'Vol+', '音量加'),
(0, '790QGUZBF4I3SQ734V4S', 12, '05AA55011515153FAD20002DD2AB54', '音量-', 'Vol-', '音量-'),
(0, '790QGUZBF4I3SQ734V4S', 13, '05AA55011515153FAD20002DD2956A', '标题', 'Title', '标题'),
(0, '790QGUZBF4I3SQ734V4S', 14, '05AA55011515153FAD20002DD25EA1', '设置', 'Setup', '设置'),
(0, '790QGUZBF4I3SQ734V4S', 15, '05AA55011515153FAD20002DD2748B', '播放', 'Play', '播放'),
(0, '790QGUZBF4I3SQ734V4S', 16, '05AA55011515153FAD20002DD2A55A', '暂停', 'Pause', '暂停'),
(0, '790QGUZBF4I3SQ734V4S', 17, '05AA55011515153FAD20002DD216E9', '下一首', 'Next', '下一首'),
(0, '790QGUZBF4I3SQ734V4S', 18, '05AA55011515153FAD20002DD2FE01', '上一曲', 'Prev', '上一曲'),
(0, '790QGUZBF4I3SQ734V4S', 19, '05AA55011515153FAD20002DD26699', '快进', 'FF', '快进'),
(0, '790QGUZBF4I3SQ734V4S', 20, '05AA55011515153FAD20002DD2C13E', '后退', 'Rew', '后退'),
(0, '790QGUZBF4I3SQ734V4S', 21, '05AA55011515153FAD20002DD2758A', '1', '1', '数字1'),
(0, '790QGUZBF4I3SQ734V4S', 22, '05AA55011515153FAD20002DD2B649', '2', '2', '数字2'),
(0, '790QGUZBF4I3SQ734V4S', 23, '05AA55011515153FAD20002DD210EF', '3', '3', '数字3'),
(0, '790QGUZBF4I3SQ734V4S', 24, '05AA55011515153FAD20002DD2CC33', '4', '4', '数字4'),
(0, '790QGUZBF4I3SQ734V4S', 25, '05AA55011515153FAD20002DD2BB44', '5', '5', '数字5'),
(0, '790QGUZBF4I3SQ734V4S', 26, '05AA55011515153FAD20002DD23EC1', '6', '6', '数字6'),
(0, '790QGUZBF4I3SQ734V4S', 27, '05AA55011515153FAD20002DD2639C', '7', '7', '数字7'),
(0, '790QGUZBF4I3SQ734V4S', 28, '05AA55011515153FAD20002DD2B54A', '8', '8', '数字8'),
(0, '790QGUZBF4I3SQ734V4S', 29, '05AA55011515153FAD20002DD28877', '9', '9', '数字9'),
(0, '790QGUZBF4I3SQ734V4S', 30, '05AA55011515153FAD20002DD26798', '0', '0', '数字0'),
(0, '790QGUZBF4I3SQ734V4S', 31, '05AA55011515153FAD20002DD236C9', '静音', 'Mute', '静音');

-- Keys of 步步高DVD
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'AHSW2WU8337SR2PYLABG', 1, '0741850010101031AD30004004513A82E9', '电源', 'Power', '电源'),
(0, 'AHSW2WU8337SR2PYLABG', 2, '0741850010101031AD30004004513AED86', '开关仓', 'Open', '开关仓'),
(0, 'AHSW2WU8337SR2PYLABG', 3, '0741850010101031AD30004004513AFE95', '菜单', 'Menu', '菜单'),
(0, 'AHSW2WU8337SR2PYLABG', 4, '0741850010101031AD30004004513AA9C2', '上', 'Up', '上'),
(0, 'AHSW2WU8337SR2PYLABG', 5, '0741850010101031AD30004004513A402B', '下', 'Down', '下'),
(0, 'AHSW2WU8337SR2PYLABG', 6, '0741850010101031AD30004004513AE08B', '左', 'Left', '左'),
(0, 'AHSW2WU8337SR2PYLABG', 7, '0741850010101031AD30004004513A3A51', '右', 'Right', '右'),
(0, 'AHSW2WU8337SR2PYLABG', 8, '0741850010101031AD30004004513A4A21', '确定', 'OK', '确定'),
(0, 'AHSW2WU8337SR2PYLABG', 9, '0741850010101031AD30004004513A6C07', '返回', 'Back', '返回'),
(0, 'AHSW2WU8337SR2PYLABG', 10, '0741850010101031AD30004004513AE982', '停止', 'Stop', '停止'),
(0, 'AHSW2WU8337SR2PYLABG', 11, '0741850010101031AD30004004513A016A', '音量+', 'Vol+', '音量加'),
(0, 'AHSW2WU8337SR2PYLABG', 12, '0741850010101031AD30004004513A670C', '音量-', 'Vol-', '音量-'),
(0, 'AHSW2WU8337SR2PYLABG', 13, '0741850010101031AD30004004513A563D', '标题', 'Title', '标题'),
(0, 'AHSW2WU8337SR2PYLABG', 14, '0741850010101031AD30004004513AC1AA', '设置', 'Setup', '设置'),
(0, 'AHSW2WU8337SR2PYLABG', 15, '0741850010101031AD30004004513A056E', '播放', 'Play', '播放'),
(0, 'AHSW2WU8337SR2PYLABG', 16, '0741850010101031AD30004004513AE18A', '暂停', 'Pause', '暂停'),
(0, 'AHSW2WU8337SR2PYLABG', 17, '0741850010101031AD30004004513A076C', '下一首', 'Next', '下一首'),
(0, 'AHSW2WU8337SR2PYLABG', 18, '0741850010101031AD30004004513A3C57', '上一曲', 'Prev', '上一曲'),
(0, 'AHSW2WU8337SR2PYLABG', 19, '0741850010101031AD30004004513A0962', '快进', 'FF', '快进'),
(0, 'AHSW2WU8337SR2PYLABG', 20, '0741850010101031AD30004004513A167D', '后退', 'Rew', '后退'),
(0, 'AHSW2WU8337SR2PYLABG', 21, '0741850010101031AD30004004513AD6BD', '1', '1', '数字1'),
(0, 'AHSW2WU8337SR2PYLABG', 22, '0741850010101031AD30004004513A7318', '2', '2', '数字2'),
(0, 'AHSW2WU8337SR2PYLABG', 23, '0741850010101031AD30004004513ABFD4', '3', '3', '数字3'),
(0, 'AHSW2WU8337SR2PYLABG', 24, '0741850010101031AD30004004513ADAB1', '4', '4', '数字4'),
(0, 'AHSW2WU8337SR2PYLABG', 25, '0741850010101031AD30004004513A7A11', '5', '5', '数字5'),
(0, 'AHSW2WU8337SR2PYLABG', 26, '0741850010101031AD30004004513AAFC4', '6', '6', '数字6'),
(0, 'AHSW2WU8337SR2PYLABG', 27, '0741850010101031AD30004004513ACAA1', '7', '7', '数字7'),
(0, 'AHSW2WU8337SR2PYLABG', 28, '0741850010101031AD30004004513ADDB6', '8', '8', '数字8'),
(0, 'AHSW2WU8337SR2PYLABG', 29, '0741850010101031AD30004004513A365D', '9', '9', '数字9'),
(0, 'AHSW2WU8337SR2PYLABG', 30, '0741850010101031AD30004004513A84EF', '0', '0', '数字0'),
(0, 'AHSW2WU8337SR2PYLABG', 31, '0741850010101031AD30004004513AD5BE', '静音', 'Mute', '静音');

-- Keys of 艾美特风扇
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '2GMBB1TIWTAA8311NHRW', 1, '05AA55011515153FAD2000847BF807', '电源', 'Power', '电源'),
(0, '2GMBB1TIWTAA8311NHRW', 2, '05AA55011515153FAD2000847BBB44', '风速', 'Speed', '风速'),
(0, '2GMBB1TIWTAA8311NHRW', 3, '05AA55011515153FAD2000847B16E9', '摇头', 'Swing', '摇头'),
(0, '2GMBB1TIWTAA8311NHRW', 4, '05AA55011515153FAD2000847B629D', '定时', 'Timer', '定时'),
(0, '2GMBB1TIWTAA8311NHRW', 5, '05AA55011515153FAD2000847B35CA', '模式', 'Mode', '模式'),
(0, '2GMBB1TIWTAA8311NHRW', 6, '05AA55011515153FAD2000847B6A95', '灯光', 'Light', '灯光');

-- Keys of 美的风扇
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'A5ZVNT1FIZ6W8B9N5WDF', 1, '05ABAB001515153FAD200012ED3FC0', '电源', 'Power', '电源'),
(0, 'A5ZVNT1FIZ6W8B9N5WDF', 2, '05ABAB001515153FAD200012EDAB54', '风速', 'Speed', '风速'),
(0, 'A5ZVNT1FIZ6W8B9N5WDF', 3, '05ABAB001515153FAD200012ED33CC', '摇头', 'Swing', '摇头'),
(0, 'A5ZVNT1FIZ6W8B9N5WDF', 4, '05ABAB001515153FAD200012ED8D72', '定时', 'Timer', '定时'),
(0, 'A5ZVNT1FIZ6W8B9N5WDF', 5, '05ABAB001515153FAD200012EDDD22', '模式', 'Mode', '模式'),
(0, 'A5ZVNT1FIZ6W8B9N5WDF', 6, '05ABAB001515153FAD200012ED02FD', '灯光', 'Light', '灯光');

-- Keys of 尼康相机
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '7FLQUD9MRNH4RZ5DEASG', 1, '0741850010101031AD300040040A49B0F3', '快门', 'Shutter', '快门'),
(0, '7FLQUD9MRNH4RZ5DEASG', 2, '0741850010101031AD300040040A49185B', '延时', 'Delay', '延时快门');

-- Keys of 佳能相机
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'K4GV4MW1GUTUYHT7XDNG', 1, '05AA55011515153FAD20003AC553AC', '快门', 'Shutter', '快门'),
(0, 'K4GV4MW1GUTUYHT7XDNG', 2, '05AA55011515153FAD20003AC5E51A', '延时', 'Delay', '延时快门');

-- Keys of 天龙功放
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'OVLYLGM4LXC1XT4Z2EEP', 1, '0741850010101031AD300040041CC7D803', '输入', 'Input', '信号源'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 2, '0741850010101031AD300040041CC72DF6', '电源', 'Power', '电源'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 3, '0741850010101031AD300040041CC706DD', '播放', 'Play', '播放'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 4, '0741850010101031AD300040041CC79F44', '暂停', 'Pause', '暂停'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 5, '0741850010101031AD300040041CC77FA4', '上一曲', 'Prev', '上一曲'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 6, '0741850010101031AD300040041CC72CF7', '下一首', 'Next', '下一首'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 7, '0741850010101031AD300040041CC7AE75', '音量+', 'Vol+', '音量加'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 8, '0741850010101031AD300040041CC722F9', '音量-', 'Vol-', '音量-'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 9, '0741850010101031AD300040041CC77CA7', '静音', 'Mute', '静音'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 10, '0741850010101031AD300040041CC78F54', '停止', 'Stop', '停止'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 11, '0741850010101031AD300040041CC728F3', '低音+', 'Bass+', '低音加'),
(0, 'OVLYLGM4LXC1XT4Z2EEP', 12, '0741850010101031AD300040041CC713C8', '低音-', 'Bass-', '低音减');

-- Keys of 漫步者音箱
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '4S3O2UESJ2S3H9RZC9DR', 1, '05AA55011515153FAD200058A7738C', '输入', 'Input', '信号源'),
(0, '4S3O2UESJ2S3H9RZC9DR', 2, '05AA55011515153FAD200058A7B946', '电源', 'Power', '电源'),
(0, '4S3O2UESJ2S3H9RZC9DR', 3, '05AA55011515153FAD200058A7E21D', '播放', 'Play', '播放'),
(0, '4S3O2UESJ2S3H9RZC9DR', 4, '05AA55011515153FAD200058A7BF40', '暂停', 'Pause', '暂停'),
(0, '4S3O2UESJ2S3H9RZC9DR', 5, '05AA55011515153FAD200058A78D72', '上一曲', 'Prev', '上一曲'),
(0, '4S3O2UESJ2S3H9RZC9DR', 6, '05AA55011515153FAD200058A72DD2', '下一首', 'Next', '下一首'),
(0, '4S3O2UESJ2S3H9RZC9DR', 7, '05AA55011515153FAD200058A7946B', '音量+', 'Vol+', '音量加'),
(0, '4S3O2UESJ2S3H9RZC9DR', 8, '05AA55011515153FAD200058A748B7', '音量-', 'Vol-', '音量-'),
(0, '4S3O2UESJ2S3H9RZC9DR', 9, '05AA55011515153FAD200058A717E8', '静音', 'Mute', '静音'),
(0, '4S3O2UESJ2S3H9RZC9DR', 10, '05AA55011515153FAD200058A7847B', '停止', 'Stop', '停止'),
(0, '4S3O2UESJ2S3H9RZC9DR', 11, '05AA55011515153FAD200058A7F906', '低音+', 'Bass+', '低音加'),
(0, '4S3O2UESJ2S3H9RZC9DR', 12, '05AA55011515153FAD200058A78976', '低音-', 'Bass-', '低音减');

-- Keys of 爱普生投影仪
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'ZYSLJ88J54YU8XNWTL1N', 1, '05AA55011515153FAD2000837C857A', '电源', 'Power', '电源'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 2, '05AA55011515153FAD2000837C31CE', '信号源', 'Source', '信号源'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 3, '05AA55011515153FAD2000837CD12E', '上', 'Up', '上'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 4, '05AA55011515153FAD2000837C2AD5', '下', 'Down', '下'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 5, '05AA55011515153FAD2000837C02FD', '左', 'Left', '左'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 6, '05AA55011515153FAD2000837C7B84', '右', 'Right', '右'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 7, '05AA55011515153FAD2000837C1EE1', '确定', 'OK', '确定'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 8, '05AA55011515153FAD2000837C6F90', '菜单', 'Menu', '菜单'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 9, '05AA55011515153FAD2000837C03FC', '返回', 'Back', '返回'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 10, '05AA55011515153FAD2000837CFB04', '音量+', 'Vol+', '音量加'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 11, '05AA55011515153FAD2000837C0CF3', '音量-', 'Vol-', '音量-'),
(0, 'ZYSLJ88J54YU8XNWTL1N', 12, '05AA55011515153FAD2000837C7887', '梯形', 'Keystone', '梯形校正');

-- Keys of 宏基投影仪
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'FPD7ZI1AZM8IS308JYWI', 1, '05ABAB001515153FAD200026D912ED', '电源', 'Power', '电源'),
(0, 'FPD7ZI1AZM8IS308JYWI', 2, '05ABAB001515153FAD200026D98E71', '信号源', 'Source', '信号源'),
(0, 'FPD7ZI1AZM8IS308JYWI', 3, '05ABAB001515153FAD200026D9639C', '上', 'Up', '上'),
(0, 'FPD7ZI1AZM8IS308JYWI', 4, '05ABAB001515153FAD200026D9B34C', '下', 'Down', '下'),
(0, 'FPD7ZI1AZM8IS308JYWI', 5, '05ABAB001515153FAD200026D98C73', '左', 'Left', '左'),
(0, 'FPD7ZI1AZM8IS308JYWI', 6, '05ABAB001515153FAD200026D9E21D', '右', 'Right', '右'),
(0, 'FPD7ZI1AZM8IS308JYWI', 7, '05ABAB001515153FAD200026D99C63', '确定', 'OK', '确定'),
(0, 'FPD7ZI1AZM8IS308JYWI', 8, '05ABAB001515153FAD200026D927D8', '菜单', 'Menu', '菜单'),
(0, 'FPD7ZI1AZM8IS308JYWI', 9, '05ABAB001515153FAD200026D910EF', '返回', 'Back', '返回'),
(0, 'FPD7ZI1AZM8IS308JYWI', 10, '05ABAB001515153FAD200026D92BD4', '音量+', 'Vol+', '音量加'),
(0, 'FPD7ZI1AZM8IS308JYWI', 11, '05ABAB001515153FAD200026D9AE51', '音量-', 'Vol-', '音量-'),
(0, 'FPD7ZI1AZM8IS308JYWI', 12, '05ABAB001515153FAD200026D9D22D', '梯形', 'Keystone', '梯形校正');

-- Keys of LED灯带
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, 'D6Q9XTECOZIQJ74O303K', 1, '05AA55011515153FAD2000EF10A25D', '开', 'On', '开'),
(0, 'D6Q9XTECOZIQJ74O303K', 2, '05AA55011515153FAD2000EF1045BA', '关', 'Off', '关'),
(0, 'D6Q9XTECOZIQJ74O303K', 3, '05AA55011515153FAD2000EF10C53A', '亮度+', 'Bright+', '亮度加'),
(0, 'D6Q9XTECOZIQJ74O303K', 4, '05AA55011515153FAD2000EF10E817', '亮度-', 'Bright-', '亮度减'),
(0, 'D6Q9XTECOZIQJ74O303K', 5, '05AA55011515153FAD2000EF10956A', '红', 'Red', '红色'),
(0, 'D6Q9XTECOZIQJ74O303K', 6, '05AA55011515153FAD2000EF10ED12', '绿', 'Green', '绿色'),
(0, 'D6Q9XTECOZIQJ74O303K', 7, '05AA55011515153FAD2000EF10AB54', '蓝', 'Blue', '蓝色'),
(0, 'D6Q9XTECOZIQJ74O303K', 8, '05AA55011515153FAD2000EF101EE1', '白', 'White', '白色');

-- Keys of 电动窗帘
INSERT INTO button_data (control_ID, define_ID, order_ID, code_str, dis_ch, dis_en, note) VALUES
(0, '1B75D9ZFRY7A2BK16KCV', 1, '05ABAB001515153FAD20009A65E11E', '开', 'Open', '开'),
(0, '1B75D9ZFRY7A2BK16KCV', 2, '05ABAB001515153FAD20009A65D32C', '关', 'Close', '关'),
(0, '1B75D9ZFRY7A2BK16KCV', 3, '05ABAB001515153FAD20009A65FE01', '停', 'Stop', '停');
