INSERT INTO school VALUES (1, '一中', 'yz'), (2, '二中', 'ez');
INSERT INTO card (active_code, school_id, active_status, active_time, appli_time, delete_mark) VALUES
('S1', 1, 1, '2026-01-01', '2026-01-01', 0), ('S2', 1, 0, NULL, NULL, 0),
('S3', 2, 1, '2026-01-15', NULL, 0), ('S4', 1, 1, '2026-01-20', NULL, 1),
('S5', 1, 1, '2026-01-10', NULL, 0), ('S6', 1, 1, '2026-02-01', NULL, 0);
